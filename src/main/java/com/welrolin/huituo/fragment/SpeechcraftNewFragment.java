/*
 * Shows a paged list of speechcraft entries for one `cat_id`, using the recycler's own
 * pull-to-refresh and load-more to drive `page`. Replies arrive in `requesta`: a list reply builds
 * or extends the adapter, and a `Bean` reply is the result of a delete. A successful delete
 * reloads from page 1. Row taps either copy an entry's content to the clipboard or delete it, and
 * the add button opens the add screen for the same category.
 */
package com.welrolin.huituo.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.activity.AddspeechcraftNewNewActivity;
import com.welrolin.huituo.adapter.SpeechcraftAdapter;
import com.welrolin.huituo.base.BaseNewFragment;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.SpeechcraftListBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SpeechcraftNewFragment extends BaseNewFragment implements LoginContract.IView {

    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.recy)
    XRecyclerView recy;
    Unbinder unbinder;
    /**
     * Accumulated rows of every page loaded since the last page-1 reply; delete requests look up
     * ids here.
     */
    private List<SpeechcraftListBean.DataBean> listBeanData;


    private SpeechcraftAdapter adapter;
    private PressenterImpl pressenter;

    /**
     * Sent with every list request and passed on to the add screen.
     */
    private int cat_id;
    /**
     * Next page to request; it advances only after a successful list reply.
     */
    private int page = 1;
    private String uid;

    public SpeechcraftNewFragment(int cat_id) {
        this.cat_id = cat_id;
    }
    @Override
    protected void initView() {
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(getActivity(), "uid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), AddspeechcraftNewNewActivity.class);
                // `cat_id` is passed as a string alongside a fixed type of "3".
                intent.putExtra("cat_id",""+cat_id);
                intent.putExtra("type","3");
                getActivity().startActivity(intent);

            }
        });
        recy.setLayoutManager(linearLayoutManager);

        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);

        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes `requesta` build a new adapter instead of appending.
                page = 1;
                getdata();
            }

            @Override
            public void onLoadMore() {
                getdata();
            }
        });


        initData();
    }


    /**
     * Only `page` changes between calls; the other parameters are fixed for this fragment.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("cat_id", "" + cat_id);
        map.put("page", "" + page);
        pressenter.sendMessage(getActivity(), "/appapi/speechcraft/speechcraft_list", map, SpeechcraftListBean.class);

    }

    @Override
    protected void initData() {

        isLoad = false;
        // Always loads from the first page, whatever `page` held before.
        page = 1;
        getdata();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_speechcraft;
    }

    private View rootView;

    /**
     * Inflates once and reuses the cached view, rebinding views on each call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_speechcraft, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void requesta(Object bean) {
        if (bean instanceof SpeechcraftListBean) {
            final SpeechcraftListBean speechcraftListBean = (SpeechcraftListBean) bean;
            if (speechcraftListBean.getCode() == 1) {
                if (page == 1) {

                    recy.setVisibility(View.VISIBLE);
                    listBeanData = speechcraftListBean.getData();

                    adapter = new SpeechcraftAdapter(getActivity());

                    // Despite the setter's name, this handler sends a delete request for the
                    // tapped entry; the reply arrives in `requesta` as a `Bean`.
                    adapter.setaddClick(new SpeechcraftAdapter.OnIntentClick() {

                        @Override
                        public void item(int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("speechcraft_id", "" + listBeanData.get(position).getSpeechcraft_id());
                            pressenter.sendMessage(getActivity(), "/appapi/speechcraft/del", map, Bean.class);
                        }
                    });
                    // Copies the tapped entry's content as plain text with no label. The text
                    // comes from the first-page reply captured here.
                    adapter.setdeleteClick(new SpeechcraftAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, speechcraftListBean.getData().get(position).getContent()));
                            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();

                        }
                    });
                    recy.setAdapter(adapter);
                } else {
                    // Later pages extend the list the first page created.
                    listBeanData.addAll(speechcraftListBean.getData());

                }
                // The adapter always gets the full accumulated list.
                adapter.setList(listBeanData);
                page++;
            } else {

                // Unlike the other fragment, a failed code shows no message; only a failed first
                // page hides the list.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
            }
            // Both indicators are ended because the same reply handles refresh and load-more.
            recy.refreshComplete();
            recy.loadMoreComplete();

        } else if (bean instanceof Bean) {
            final Bean bean1 = (Bean) bean;
            // The server's message is shown whether or not the delete succeeded.
            Toast.makeText(getActivity(), bean1.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean1.getCode() == 1) {
                // Reloading from page 1 rebuilds the adapter, so the deleted row disappears.
                page = 1;
                getdata();

            }

        }

    }

    @Override
    public void fail(String message) {
        Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        recy.refreshComplete();
        recy.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the presenter when its view goes away.
        pressenter.detachView();
        unbinder.unbind();
    }
}
