/*
 * Loads one item's detail when the screen opens, fills the title, body and cover description, and
 * sends like or favourite requests for the same id. Both kinds of reply arrive in requesta and are
 * told apart by class: ContentDetailBean for the detail, Bean for a mark. The protected kind,
 * idName, detailPath and show methods are hooks: a subclass can change the mark type, the id extra
 * and parameter name, the detail endpoint and how the body is shown, and keep the rest of the
 * flow.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrolin.huituo.R;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.ContentDetailBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One article (extras "article_id", "coverImg"): title, cover and text, with like and favourite
 * buttons (kind "1").
 */
public class ArticleNewNewActivity extends BaseNewActivity implements LoginContract.IView, View.OnClickListener {

    private TextView title;
    private TextView content;
    private ImageView cover;
    private PressenterImpl pressenter;
    private String uid;
    /**
     * Read from the extra named by idName(); used both as the detail parameter and as the "id" of
     * like and favourite requests.
     */
    private String articleId;

    /** The kind ("1" article) and the extra, and detail call's parameter, that name the item. */
    protected String kind() {
        return "1";
    }

    protected String idName() {
        return "article_id";
    }

    protected String detailPath() {
        return "/appapi/information/article_detail";
    }

    protected void show(ContentDetailBean.DataBean data) {
        content.setText(data.getContent());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        cover = findViewById(R.id.cover);
        // The cover's content description holds the image address from the extra until the detail
        // reply replaces it with the server's.
        cover.setContentDescription(getIntent().getStringExtra("coverImg"));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.like).setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        // Presenter, uid and articleId are all set here because the detail request in initData and
        // every mark request use all three.
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        articleId = getIntent().getStringExtra(idName());
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        // The id goes under whatever name idName() returns, e.g. article_id=<extra value> for this
        // class.
        map.put(idName(), articleId);
        pressenter.sendMessage(this, detailPath(), map, ContentDetailBean.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.like:
                mark("/appapi/fabulous/add");
                break;
            case R.id.collect:
                mark("/appapi/favorites/add");
                break;
        }
    }

    /** Likes or favourites this item (type kind()). */
    private void mark(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("id", articleId);
        // The type tells the server which kind of content the id belongs to: "1" here, another
        // value where a subclass overrides kind().
        map.put("type", kind());
        pressenter.sendMessage(this, path, map, Bean.class);
    }

    @Override
    public void requesta(Object obj) {
        // The reply's class picks the handling; a detail reply with a code other than 1 only
        // toasts and leaves the fields as they were.
        if (obj instanceof ContentDetailBean) {
            ContentDetailBean bean = (ContentDetailBean) obj;
            if (bean.getCode() == 1) {
                title.setText(bean.getData().getTitle());
                show(bean.getData());
                cover.setContentDescription(bean.getData().getCoverImg());
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (obj instanceof Bean) {
            // A like or favourite reply only toasts the server message, whatever its code.
            Toast.makeText(this, ((Bean) obj).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
