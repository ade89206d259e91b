/*
 * Shows a paged, pull-to-refresh list of the current user's extension entries of one of two kinds,
 * selected by the type string "1" or "2", and lets the user open, delete or add entries. initView
 * reads the type from the launching intent and the uid from SpUtils, wires the adapter callbacks,
 * then fetches page one. Tab clicks in onViewClicked switch the type and refetch. Requests go
 * through PressenterImpl, and results come back to requesta or fail; requesta tells a list
 * response from a delete response by its class. The page counter, beanList and the pending delete
 * position are shared between the request senders and requesta.
 */
package com.welrolin.huituo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.ExtensionAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.GetExtensionListBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtensionNewNewActivity extends BaseNewActivity implements LoginContract.IView{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fabu_name)
    TextView fabu_name;
    @BindView(R.id.text_like)
    TextView textLike;
    @BindView(R.id.line_like)
    TextView lineLike;
    @BindView(R.id.text_liked)
    TextView textLiked;
    @BindView(R.id.line_liked)
    TextView lineLiked;
    @BindView(R.id.recy)
    XRecyclerView recy;

    /**
     * Next page to request. It is reset to 1 before a fresh load and advanced only by requesta
     * after a successful list response, so page 1 means the next result replaces the list instead
     * of appending to it.
     */
    int page=1;
    private ExtensionAdapter adapter;

    private PressenterImpl pressenter;
    /**
     * Selects the list kind sent to the server and the screen opened from an item; the switches
     * act only on "1" and "2".
     */
    String type="1";
    private String uid;
    private List<GetExtensionListBean.DataBean> beanList;
    /**
     * Index of the item whose delete request was last sent; requesta removes this index when the
     * delete succeeds.
     */
    private int position;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initView() {
        // Binding must come before any use of the TextViews or recy below, since the generated
        // binding fills those fields.
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        // The presenter is attached to this view before the callbacks or the switch below send any
        // request through it.
        pressenter.attachView(this);
        type=getIntent().getStringExtra("type");
        uid= SpUtils.getString(this,"uid");
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layoutManager);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        adapter=new ExtensionAdapter(this);
        // Tapping an item opens a detail screen chosen by the current type and passes the item's
        // extension_id as a string; with any other type the tap does nothing.
        adapter.setdeleteClick(new ExtensionAdapter.OnClick() {
            @Override
            public void item(int position) {
                switch (type){
                    case "1":
                        Intent intent=new Intent(ExtensionNewNewActivity.this,ExtensionarticleNewActivity.class);
                        intent.putExtra("extension_id",""+beanList.get(position).getExtension_id());
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent1=new Intent(ExtensionNewNewActivity.this,ExtensionradioNewNewActivity.class);
                        intent1.putExtra("extension_id",""+beanList.get(position).getExtension_id());
                        startActivity(intent1);
                        break;
                }
            }
        });
        // The second adapter callback sends a delete request for the tapped item and records its
        // index in position, so requesta can drop that same row on success.
        adapter.setaddClick(new ExtensionAdapter.OnIntentClick() {
            @Override
            public void item(int position1) {
                position=position1;
                Map<String,String> map=new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid",uid);
                map.put("extension_id",""+beanList.get(position1).getExtension_id());
                pressenter.sendMessage(ExtensionNewNewActivity.this, "/appapi/extension/del_extension",map,Bean.class);
            }
        });
        recy.setAdapter(adapter);
        // Applies the initial tab: type "1" highlights textLiked and lineLiked and fetches with
        // getArticle, while type "2" highlights textLike and lineLike and fetches with getRadio.
        switch (type){
            case "1":
                title.setText("文章推广");
                fabu_name.setText("发布文章");
                page=1;
                textLiked.setTextColor(getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                getArticle();
                break;
            case "2":
                title.setText("视频推广");
                fabu_name.setText("发布视频");
                page=1;
                textLike.setTextColor(getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                getRadio();
                break;
        }
    }

    /**
     * Registers refresh and load-more handlers that call back into this method, then requests the
     * current page for the current type. Refresh resets page to 1 first; load more reuses page as
     * advanced by the last success, e.g. after two loaded pages it sends page 3.
     */
    private void getArticle() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getArticle();
            }

            @Override
            public void onLoadMore() {
                getArticle();
            }
        });
        Map<String,String> map=new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("page",""+page);
        map.put("type",type);
        pressenter.sendMessage(this,"/appapi/extension/extensionlist",map,GetExtensionListBean.class);
    }

    /**
     * Sends the same request as getArticle; the only difference is that its refresh and load-more
     * handlers re-enter getRadio.
     */
    private void getRadio() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getRadio();
            }

            @Override
            public void onLoadMore() {
                getRadio();
            }
        });
        Map<String,String> map=new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("page",""+page);
        map.put("type",type);
        pressenter.sendMessage(this,"/appapi/extension/extensionlist",map,GetExtensionListBean.class);
    }

    /**
     * Tab clicks set the type, restyle the tab row, reset page and empty the adapter before
     * refetching, so rows of the old kind are not shown while the new ones load. The add button
     * passes the current type to the add screen.
     */
    @OnClick({R.id.back, R.id.video, R.id.article, R.id.todaa})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.video:
                type="2";
                title.setText("视频推广");
                fabu_name.setText("发布视频");
                textLike.setTextColor(getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                page=1;
                adapter.setList(new ArrayList<>());
                getRadio();
                break;
            case R.id.article:
                type="1";
                title.setText("文章推广");
                fabu_name.setText("发布文章");
                textLiked.setTextColor(getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                page=1;
                adapter.setList(new ArrayList<>());
                getArticle();
                break;
            case R.id.todaa:
                Intent intent=new Intent(ExtensionNewNewActivity.this,AddextensionNewNewActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }

    /**
     * For a list response with code 1, page 1 replaces beanList and shows the list, while a later
     * page appends to it. page then advances, so a first success moves it from 1 to 2. A list
     * response with any other code hides the list only on page 1. Both loading indicators are
     * stopped for every list response.
     */
    @Override
    public void requesta(Object data) {
        if (data instanceof GetExtensionListBean) {
            GetExtensionListBean bean = (GetExtensionListBean) data;
            if (bean.getCode() == 1) {
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    beanList=bean.getData();
                }else {
                    beanList.addAll(bean.getData());
                }
                adapter.setList(beanList);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
            }
            recy.loadMoreComplete();
            recy.refreshComplete();
        }else if (data instanceof Bean){
            if (((Bean) data).getCode()==1){
                beanList.remove(position);
                adapter.setList(beanList);
                Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stops both indicators so the list does not stay in a loading state after a failed request.
     */
    @Override
    public void fail(String msg) {
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        recy.loadMoreComplete();
        recy.refreshComplete();
    }
}
