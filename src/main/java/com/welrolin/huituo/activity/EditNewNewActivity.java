/*
 * Lets the user edit the industries they follow for one industry type. initView requests the
 * followed list, and requesta shows it in a four-column grid with long-press drag and a delete
 * action. requesta then requests the full industry list into the second grid, where a tap adds a
 * follow. Any successful plain Bean reply (delete, add or reorder) requests the followed list
 * again, which runs the same chain once more. The drag callback shares data1, fromPosition and
 * toPosition with requesta.
 */
package com.welrolin.huituo.activity;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.IndustryAdapter;
import com.welrolin.huituo.adapter.IndustryMoreAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.GetIndustryBean;
import com.welrolin.huituo.entity.GetIndustryFollowBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server reply arrives in requesta, and the bean class of the reply decides which branch
 * handles it.
 */
public class EditNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    @BindView(R.id.edit)
    RecyclerView mRecyclerView;
    @BindView(R.id.more)
    RecyclerView more;
    /**
     * initView overwrites this with the "industryType" intent extra, which is null if the extra is
     * absent. It is sent as "type" with every request.
     */
    String type="1";
    private IndustryAdapter adapter;
    private String uid;

    private PressenterImpl pressenter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        type = getIntent().getStringExtra("industryType");
        uid = SpUtils.getString(this, "uid");
        Map<String,String> map = new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("type",type);
        map.put("user_id",uid);
        // This request starts the chain: its reply is handled in requesta's GetIndustryFollowBean
        // branch.
        pressenter.sendMessage(this, "/appapi/information/list_industry_follow",map,GetIndustryFollowBean.class);
    }

    /**
     * Long-press drag reorders the followed list. onSelectedChanged notes where the drag starts,
     * onMove keeps data1 in step with the animation, and clearView reports the final position to
     * the server.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            // GridLayoutManager extends LinearLayoutManager, so the grid test must come first.
            // With the order reversed, the grid would only allow vertical drags. Any other layout
            // manager gets no drag flags, so it cannot be dragged.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // No swipe directions are given, so onSwiped is never reached.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
            //得到item原来的position
            int from = viewHolder.getAdapterPosition();
            //得到目标position
            toPosition = viewHolder1.getAdapterPosition();
            // Adjacent swaps move the item while keeping the others in order. For example, moving
            // from 1 to 3 swaps (1,2) and then (2,3): the dragged item ends at 3, and the old
            // items at 2 and 3 move up to 1 and 2.
            if (from < toPosition) {
                for (int i = from; i < toPosition; i++) {
                    Collections.swap(data1, i, i + 1);
                }
            } else {
                for (int i = from; i > toPosition; i--) {
                    Collections.swap(data1, i, i - 1);
                }
            }
            // data1 has already been reordered, so this only animates the rows to match.
            adapter.notifyItemMoved(from, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts a drag by itself, with no explicit startDrag call.
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {

            //判断选中
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // The drag starts here: fromPosition stays its start through every onMove step.
                fromPosition = toPosition = viewHolder.getAdapterPosition();
                // On pickup the device vibrates for 70 ms as feedback.
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            //结束拖拽
            super.clearView(recyclerView, viewHolder);
            // A row released where its drag started has not moved: nothing to send.
            if (toPosition==fromPosition){
                return;
            }
            int sort_type;
            // sort_type is 1 for a net downward/forward move of this drag and 0 for a net upward one.
            if (toPosition>fromPosition){
                sort_type=1;
            }else {
                sort_type=0;
            }
            Map<String,String> map = new HashMap<>();
            map.put("token","YOUR_API_TOKEN");
            map.put("type",type);
            map.put("user_id",uid);
            // After the onMove swaps, the dragged item sits at toPosition, so its id is the one
            // sent. "sort" is its new zero-based index.
            map.put("industry_id",data1.get(toPosition).getIndustry_id()+"");
            map.put("sort",toPosition+"");
            map.put("sort_type",sort_type+"");
            pressenter.sendMessage(EditNewNewActivity.this, "/appapi/information/modify_industry_follow",map, Bean.class);
            // The whole grid is redrawn after the drop. A successful reply also reloads the list
            // through the Bean branch.
            adapter.notifyDataSetChanged();
        }
    });

    /**
     * fromPosition is set when a drag is picked up, and toPosition is updated by each onMove.
     * clearView compares the two.
     */
    private int fromPosition;
    private int toPosition;
    /**
     * Holds the last successful followed list. The drag callback and the delete handler index into
     * it by adapter position.
     */
    private List<GetIndustryFollowBean.DataBean> data1;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void requesta(Object o) {
        if (o instanceof GetIndustryFollowBean){
            GetIndustryFollowBean bean= (GetIndustryFollowBean) o;
            // A code of 1 is treated as success. Any other code leaves the current grid and data1
            // as they were.
            if (bean.getCode()==1){
                data1 = bean.getData();
                 // Each reload builds a fresh adapter and layout manager for the followed grid.
                 adapter = new IndustryAdapter(this);
                final GridLayoutManager manager = new GridLayoutManager(this, 4);
                manager.setOrientation(OrientationHelper.VERTICAL);
                mRecyclerView.setLayoutManager(manager);
                // The delete callback passes the tapped position, which is used as an index into
                // data1.
                adapter.setdeleteClick(new IndustryAdapter.OnClick() {
                    @Override
                    public void item(int position) {
                        Map<String,String> map = new HashMap<>();
                        map.put("token","YOUR_API_TOKEN");
                        map.put("type",type);
                        map.put("user_id",uid);
                        map.put("industry_id",data1.get(position).getIndustry_id()+"");
                        pressenter.sendMessage(EditNewNewActivity.this, "/appapi/information/del_industry_follow",map,Bean.class);
                    }
                });
                mRecyclerView.setAdapter(adapter);
                helper.attachToRecyclerView(mRecyclerView);
                adapter.setList(data1);
            }
            // This sits outside the success check, so the full industry list is requested even
            // when the followed list failed.
            Map<String,String> map = new HashMap<>();
            map.put("token","YOUR_API_TOKEN");
            map.put("type",type);
            map.put("user_id",uid);
            pressenter.sendMessage(EditNewNewActivity.this, "/appapi/information/industry_list",map, GetIndustryBean.class);
        }else if (o instanceof GetIndustryBean){
            // Declared final so the add-follow listener below can read this reply's data.
            final GetIndustryBean getIndustryBean = (GetIndustryBean) o;
            if (getIndustryBean.getCode()==1){
                // The second grid is shown only for a successful reply and hidden for any other
                // code.
                more.setVisibility(View.VISIBLE);
                final GridLayoutManager manager = new GridLayoutManager(this, 4);
                manager.setOrientation(OrientationHelper.VERTICAL);
                more.setLayoutManager(manager);
                IndustryMoreAdapter adapter1=new IndustryMoreAdapter(this);
                adapter1.setdeleteClick(new IndustryMoreAdapter.OnClick() {
                    @Override
                    public void item(int position) {
                        Map<String,String> map = new HashMap<>();
                        map.put("token","YOUR_API_TOKEN");
                        map.put("type",type);
                        map.put("user_id",uid);
                        // The id and name of the tapped industry come from this reply's list at
                        // the tapped position.
                        map.put("industry_id",getIndustryBean.getData().get(position).getCatId()+"");
                        map.put("industry_name",getIndustryBean.getData().get(position).getCatName()+"");
                        pressenter.sendMessage(EditNewNewActivity.this, "/appapi/information/add_industry_follow",map,Bean.class);

                    }
                });
                more.setAdapter(adapter1);
                adapter1.setList(getIndustryBean.getData());
            }else {
                more.setVisibility(View.GONE);
            }

        }else if (o instanceof Bean){
            // The reply to a delete, an add or a reorder. On success the followed list is
            // reloaded, and that reload requests the full list again.
            if (((Bean) o).getCode()==1){
                Map<String,String> map = new HashMap<>();
                map.put("token","YOUR_API_TOKEN");
                map.put("type",type);
                map.put("user_id",uid);
                pressenter.sendMessage(EditNewNewActivity.this, "/appapi/information/list_industry_follow",map,GetIndustryFollowBean.class);
            }
        }
    }

    /**
     * Failures are not shown to the user, so the screen keeps whatever it showed before.
     */
    @Override
    public void fail(String msg) {

    }
}
