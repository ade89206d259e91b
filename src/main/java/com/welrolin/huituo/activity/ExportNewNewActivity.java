/*
 * Shows the user's export logs as a paged list with pull-to-refresh and load-more. Tapping a log
 * fetches its customers. On success, their company name, phone and address are written to an .xls
 * file under filePath. From API 23 on, the write waits for the storage read permission. If that
 * permission is missing, the reply is kept in pendingExport and replayed from
 * onRequestPermissionsResult after the user grants it.
 */
package com.welrolin.huituo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.ExportAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.ExportCustomerBean;
import com.welrolin.huituo.entity.ExportListBean;
import com.welrolin.huituo.entity.ProjectBean;
import com.welrolin.huituo.utils.ExcelUtils;
import com.welrolin.huituo.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportNewNewActivity extends BaseNewActivity implements LoginContract.IView{

    @BindView(R.id.recy)
    XRecyclerView recy;
    /**
     * The next page to request. It starts at 1, refresh sets it back to 1, and it grows by one
     * after each successful page. For example, after the first load it is 2, so load-more asks for
     * page 2.
     */
    private int page = 1;
    private PressenterImpl pressenter;
    private String uid;
    /**
     * The rows shown in the list. Page 1 replaces the list, and later pages are appended to it.
     */
    private List<ExportListBean.DataBean> beanList;
    private ExportAdapter adapter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(this, "uid");
        page = 1;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getdata();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the current page number unchanged, because requesta already
                // advanced it.
                getdata();
            }
        });
        adapter = new ExportAdapter(this);
        adapter.setdeleteClick(new ExportAdapter.OnClick() {
            @Override
            public void item(int position) {
                Map<String,String> map = new HashMap<>();
                map.put("token","YOUR_API_TOKEN");
                map.put("uid",uid);
                // The tapped row's export_id selects which log's customers to fetch.
                map.put("export_id",beanList.get(position).getExport_id()+"");
                pressenter.sendMessage(ExportNewNewActivity.this, "/appapi/customercollect/export_log_customer",map,ExportCustomerBean.class);
            }
        });
        recy.setAdapter(adapter);
        getdata();
    }

    private void getdata() {
        Map<String,String> map = new HashMap<>();
        map.put("token","YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("page",page+"");
        pressenter.sendMessage(this, "/appapi/customercollect/export_log",map,ExportListBean.class);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_export;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void requesta(Object o) {
        if (o instanceof ExportListBean){
            ExportListBean bean=(ExportListBean)o;
            if (bean.getCode()==1){
                // A page-1 reply, from the first load or a refresh, replaces the list, so rows
                // from an earlier scroll are dropped.
                if (page ==1){
                    beanList = bean.getData();
                }else {
                    beanList.addAll(bean.getData());
                }
                adapter.setList(beanList);
                // The page number goes up only on success, so a failed page is requested again
                // with the same number.
                page++;
            }
            // Both spinners are stopped whatever the code, so the list never stays in a loading
            // state.
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if(o instanceof ExportCustomerBean){
            ExportCustomerBean bean = (ExportCustomerBean)o;
            if (bean.getCode()==1){
                // The runtime permission check applies from API 23 on; below it export proceeds
                // directly. Only permissions[0] (read) is checked, though both are requested.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    // When this read permission is already granted, the export runs at once.
                    // Otherwise the else branch asks for it.
                    if(ContextCompat.checkSelfPermission(this, permissions[0])== PackageManager.PERMISSION_GRANTED){
                        // 执行
                        showProgressDialog();
                        //创建目录
                        File destDir = new File(filePath);
                        if (!destDir.exists()) {
                            destDir.mkdirs();
                        }
                        // These three column titles match the three fields set on each ProjectBean
                        // below.
                        String[] title = { "公司名称", "联系方式", "地址"};
                        List<ProjectBean>  excelInfoList = new ArrayList<>();
                        for (int i =0;i<bean.getData().size();i++){
                            ProjectBean projectBean = new ProjectBean();
                            projectBean.setName(bean.getData().get(i).getCompany_name());
                            projectBean.setPhone(bean.getData().get(i).getTel());
                            projectBean.setAddress(bean.getData().get(i).getAddress());
                            excelInfoList.add(projectBean);
                        }
                        // An empty customer list shows a toast, closes the dialog and writes no
                        // file.
                        if (excelInfoList.size()==0){
                            Toast.makeText(this,"请选择商家",Toast.LENGTH_SHORT).show();
                            dissmissProgressDialog();
                            return;
                        }
                        // The file name is fixed, so with the default filePath this is
                        // /sdcard/AndroidExcelDemo/demo.xls.
                        String excelFilePath = filePath + "/demo.xls";

                        ExcelUtils.initExcel(excelFilePath, "demoSheetName", title);
                        ExcelUtils.writeObjListToExcel(excelInfoList, excelFilePath, this);
                        dissmissProgressDialog();
                        Toast.makeText(this,"excel已导出至："+excelFilePath,Toast.LENGTH_SHORT).show();

                    }else{
                        // 申请授权; the fetched customers are kept for onRequestPermissionsResult
                        pendingExport = bean;
                        // The user's answer arrives in onRequestPermissionsResult, under
                        // REQUEST_PERMISSION_CODE.
                        requestPermissions(permissions,REQUEST_PERMISSION_CODE);
                    }
                }else {
                    // 执行
                    showProgressDialog();
                    //创建目录
                    File destDir = new File(filePath);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    String[] title = { "公司名称", "联系方式", "地址"};
                    ArrayList<ProjectBean>  excelInfoList = new ArrayList<>();
                    for (int i =0;i<bean.getData().size();i++){
                        ProjectBean projectBean = new ProjectBean();
                        projectBean.setName(bean.getData().get(i).getCompany_name());
                        projectBean.setPhone(bean.getData().get(i).getTel());
                        projectBean.setAddress(bean.getData().get(i).getAddress());
                        excelInfoList.add(projectBean);
                    }
                    if (excelInfoList.size()==0){
                        Toast.makeText(this,"请选择商家",Toast.LENGTH_SHORT).show();
                        dissmissProgressDialog();
                        return;
                    }
                    String excelFilePath = filePath + "/demo.xls";

                    ExcelUtils.initExcel(excelFilePath, "demoSheetName", title);
                    ExcelUtils.writeObjListToExcel(excelInfoList, excelFilePath, this);
                    dissmissProgressDialog();
                    Toast.makeText(this,"excel已导出至："+excelFilePath,Toast.LENGTH_SHORT).show();

                }
            }

        }
    }

    @Override
    public void fail(String msg) {
        // The user is told of the failure, and both list spinners are stopped.
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        recy.refreshComplete();
        recy.loadMoreComplete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The saved reply is replayed only when the code matches, the first result (read) was
        // granted and a reply is waiting. requesta then takes the granted path of the
        // ExportCustomerBean branch.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingExport != null) {
            requesta(pendingExport);
        }
    }
    /**
     * Both permissions are requested together, but only index 0 is checked in requesta and in
     * onRequestPermissionsResult.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private  int REQUEST_PERMISSION_CODE=1000;
    /**
     * Set only when the permission is missing, and read back once it is granted.
     */
    private ExportCustomerBean pendingExport;
    private  String filePath = "/sdcard/AndroidExcelDemo";
    private  ProgressDialog progDialog =  null;
    /**
     * The dialog is created on first use and reused after that. It cannot be cancelled, so it
     * stays up until dissmissProgressDialog runs.
     */
    private  void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索...");
        progDialog.show();
    }
    private  void dissmissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
}
