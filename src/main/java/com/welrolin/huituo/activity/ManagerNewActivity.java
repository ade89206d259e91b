/*
 * Shows a paged list of collected customer records fetched through PressenterImpl and runs bulk
 * actions on the rows the user has checked: export to an .xls file and share it, add their numbers
 * to the device contacts, open a bulk message screen, or remove the contacts that were added
 * earlier. onResume asks for search_count, and requesta answers that with page 1 of customer_list;
 * each GetManagerBean reply then replaces (page 1) or extends managerList and advances page. The
 * fields map, page, type and checkKay hold the current query, so refresh and load-more repeat it.
 * Rows with ischeck "1" drive every bulk action, and each finished action reports back through
 * modify_status.
 */
package com.welrolin.huituo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.ManagerAdapter;
import com.welrolin.huituo.adapter.SearchKeyAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.Del;
import com.welrolin.huituo.entity.GetManagerBean;
import com.welrolin.huituo.entity.ProjectBean;
import com.welrolin.huituo.entity.SearchKeyBean;
import com.welrolin.huituo.utils.ExcelUtils;
import com.welrolin.huituo.utils.ShareUtils;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.utils.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * requesta and fail are the LoginContract.IView methods. Replies to the pressenter.sendMessage
 * calls made in this class are handled in requesta, which tells them apart by runtime type.
 */
public class ManagerNewActivity extends BaseNewActivity implements LoginContract.IView {

    @BindView(R.id.agree)
    CheckBox agree;
    @BindView(R.id.checknum)
    TextView checknum;
    @BindView(R.id.allnum)
    TextView allnum;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.btn_call)
    RadioButton btnCall;
    @BindView(R.id.btn_phone)
    RadioButton btnPhone;
    @BindView(R.id.btn_num)
    RadioButton btnNum;
    @BindView(R.id.btn_msg)
    RadioButton btnMsg;
    @BindView(R.id.recy)
    XRecyclerView recy;
    @BindView(R.id.keywordes)
    TextView keywordes;
    @BindView(R.id.only_phone)
    CheckBox only_phone;
    @BindView(R.id.source)
    TextView source;
    /**
     * Parameters of the latest request. onRefresh and onLoadMore only overwrite its "page" entry,
     * so they repeat whatever filters (no_phone, checkKay and so on) the last customer_list
     * request set. onResume and the source picker replace it with search_count parameters, and the
     * SearchKeyBean branch of requesta replaces it again with list parameters before the next
     * load-more can use it.
     */
    Map<String, String> map;
    private ManagerAdapter adapter;
    /**
     * Next page to request. Each fresh query resets it to 1, and requesta increments it after
     * every successful list reply. After page 1 arrives it is 2, so load-more asks for page 2; a
     * failed reply leaves it unchanged, so the same page is requested again.
     */
    private int page = 1;
    private PressenterImpl pressenter;
    private String user_id;
    private List<String> sourcelist = new ArrayList<>();
    /**
     * Customer source sent as "type" or "customer_type". It starts from the "type" intent extra
     * and later becomes the picker index plus one, so the three sourcelist entries map to "1", "2"
     * and "3"; a null value reaches customer_list as the text "null" through type + "".
     */
    private String type;
    private OptionsPickerView pvOptions;
    private String userType;
    private IWXAPI api;
    /**
     * When true, every list reply is passed through onlyPhone() before it is displayed.
     */
    private boolean onlyPhone = false;
    private ProgressDialog progDialog = null;
    /**
     * Storage permissions requested before an export; the export branch checks only the first
     * entry but requests both.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Ties the storage request in lin_excel to the export branch of onRequestPermissionsResult.
     */
    private int REQUEST_PERMISSION_CODE = 1000;
    /**
     * Export directory. Each export appends "/demo.xls" to this field, so lin_excel resets it
     * first; the permission callback uses whatever value it holds at that moment.
     */
    private String filePath = "/sdcard/quqike";
    /**
     * Index of the row whose "del" request was sent last; the "删除成功" reply removes the row at this
     * index.
     */
    private int positions = 0;
    /**
     * Selected search keyword sent with every customer_list request. It stays empty until a
     * keyword is tapped in the keyword popup and is cleared again when a new source is picked.
     */
    private String checkKay = "";
    /**
     * Keyword popup, null until a SearchKeyBean reply with code 1 arrives; lin_key uses the null
     * case to show the no-history toast instead.
     */
    private PopupWindow popupWindows;
    /**
     * Last keyword reply; the popup's adapter and its item click handler both read its data list.
     */
    private SearchKeyBean searchKeyBean;
    private AlertDialog alertDialog;
    /**
     * Status popup built in initData and shown by lin_status.
     */
    private PopupWindow popWindow;

    @Override
    protected int getLayout() {
        return R.layout.activity_manager;
    }

    @Override
    protected void initView() {
        stateNetWork();
        ButterKnife.bind(this);
        userType = SpUtils.getString(this, "userType");
        // The presenter is attached here, before onResume sends the first request, so its replies
        // can reach requesta.
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        api = WXAPIFactory.createWXAPI(this, "微信appid", false);
        // Clearing first keeps the list at three entries if this runs again; the picker position
        // into this list becomes type as index plus one.
        sourcelist.clear();
        sourcelist.add("全图客源");
        sourcelist.add("分类客源");
        sourcelist.add("范围客源");
        type = getIntent().getStringExtra("type");
        user_id = SpUtils.getString(this, "uid");
        page = 1;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        // onRefresh resets page to 1 so that requesta replaces the list. onLoadMore sends the page
        // that requesta has already advanced, for example 2 after the first page, and requesta
        // appends the result.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                map.put("page", page + "");

                pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
            }

            @Override
            public void onLoadMore() {
                map.put("page", page + "");

                pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
            }
        });

        // Each radio button starts a fresh page-1 query with a new map carrying one extra flag:
        // btn_call adds no_phone, btn_phone adds no_export_table, btn_num adds no_export_mail and
        // btn_msg adds no_sms, while other ids add none. The "sure" button in showPopwindows
        // repeats this mapping, so the two must change together.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_call:
                        page = 1;
                        // A new map rather than put, so that a flag left over from the previous
                        // button is not sent along.
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_phone", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_phone:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_table", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_num:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_mail", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_msg:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_sms", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    default:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The status popup is built up front because lin_status shows popWindow without checking
        // it for null.
        showPopwindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen asks for search_count again. Its reply reloads page 1 of the
        // list, so the list restarts from the top after each resume. This request uses "uid",
        // while customer_list uses "user_id".
        map = new HashMap<>();
        map.put("customer_type", type);
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", user_id);
        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/search_count", map, SearchKeyBean.class);
    }

    private void showProgressDialog() {
        // A single dialog is reused across calls. It cannot be cancelled by the user, so it stays
        // until dissmissProgressDialog runs.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索...");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        // The null check allows this to be called before any dialog has been created.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    private void checknum() {
        // Counts the rows flagged "1" and shows that count; with rows "1", "0", "1" the label
        // reads 2. A null or empty list leaves the label as it was.
        if (managerList != null && managerList.size() != 0) {
            int num = 0;
            for (int i = 0; i < managerList.size(); i++) {
                if (managerList.get(i).getIscheck().equals("1")) {
                    num++;
                }
            }
            checknum.setText(num + "");
        }
    }

    /**
     * Rows currently loaded. A page-1 reply replaces the list, later pages are appended, ischeck
     * "1"/"0" marks the selection, and onlyPhone removes rows from it in place.
     */
    private List<GetManagerBean.DataBean.ListDataBean> managerList;

    @OnClick({R.id.back, R.id.lin_msg, R.id.lin_status, R.id.lin_source, R.id.lin_del, R.id.lin_key, R.id.lin_excel, R.id.lin_num, R.id.lin_clear, R.id.agree, R.id.only_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree:
                // Until a list response has arrived there are no rows to flag.
                if (managerList == null) {
                    break;
                }
                // Only rows loaded so far are flagged; rows appended by a later load-more keep
                // whatever ischeck value they arrived with.
                if (agree.isChecked()) {
                    for (int i = 0; i < managerList.size(); i++) {
                        managerList.get(i).setIscheck("1");
                    }
                } else {
                    for (int i = 0; i < managerList.size(); i++) {
                        managerList.get(i).setIscheck("0");
                    }
                }
                checknum();
                // adapter is set in the same requesta branch that first sets managerList, so it is
                // non-null once the null check above has passed.
                adapter.setList(managerList);
                break;
            case R.id.only_phone:
                if (only_phone.isChecked()) {
                    onlyPhone = true;
                    onlyPhone();
                } else {
                    // Unchecking only clears the flag and redisplays managerList as it now stands;
                    // later replies are shown without filtering.
                    onlyPhone = false;
                    if (adapter != null) {
                        adapter.setList(managerList);
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.lin_clear:
                // Membership gate shared with lin_excel, lin_num and lin_msg. userType "0" maps to
                // 0 (upgrade toast) and "4" maps to 1 (expired toast). "1", "2", "3" and "5" map
                // to 2 to 5, and an unknown value keeps -1; all of these fall to default and
                // continue. For example, "3" gives 4 and proceeds. userType must be non-null,
                // since a switch on a null String throws NullPointerException.
                int clearType = -1;
                switch (userType) {
                    case "0"://非会员
                        clearType = 0;
                        break;
                    case "1":
                        clearType = 2;
                        break;
                    case "2"://企业会员
                        clearType = 3;
                        break;
                    case "3"://小会员
                        clearType = 4;
                        break;
                    case "4":
                        clearType = 1;
                        break;
                    case "5"://VIP会员
                        clearType = 5;
                        break;
                }
                switch (clearType) {
                    case 0:
                        Toast.makeText(ManagerNewActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(ManagerNewActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // Both contact permissions are required. If either is missing, both are
                        // requested with code 100, which onRequestPermissionsResult has no branch
                        // for, so after granting, the action runs on the user's next tap.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, 100);
                        } else {
                            //具有访问通讯录的权限
                            try {
                                showProgressDialog();
                                // Scans every contact sorted by display name and keeps those whose
                                // name starts with "QQK_", the prefix lin_num writes. For each
                                // match it reads that contact's phone rows and records one
                                // name/phone pair per number, so "QQK_Acme1" with two numbers
                                // yields two Del entries.
                                Cursor cursor = this.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name COLLATE LOCALIZED ASC");
                                List<Del> dellist = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                    if (name != null) {
                                        // The length check keeps substring(0, 4) in range and
                                        // skips a name that is only the prefix.
                                        if (name.length() > 4) {
                                            if (name.substring(0, 4).equals("QQK_")) {
                                                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                                                while (phones.moveToNext()) {
                                                    String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                    dellist.add(new Del(name, phone));
                                                }
                                                phones.close();
                                            }
                                        }
                                    }
                                }
                                cursor.close();
                                // Deletion runs only after both cursors are closed. deleteContact
                                // removes the whole contact on its first matching number, so for a
                                // contact with two numbers the second pair finds nothing and
                                // returns false.
                                for (int i = 0; i < dellist.size(); i++) {
                                    deleteContact(this, dellist.get(i).getPhone(), dellist.get(i).getName());
                                }

                                dissmissProgressDialog();
                                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                dissmissProgressDialog();
                                Toast.makeText(this, "问题所在：" + e.toString(), Toast.LENGTH_SHORT).show();
                            }


                        }
                        break;
                }
                break;
            case R.id.lin_del: {
                // This local map hides the field, so the stored list query survives for later
                // refresh and load-more calls. The server clears records for this uid, but the
                // local list is emptied only when the Bean reply's message is "清空成功".
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("uid", user_id);
                pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/clear_all", map, Bean.class);
                break;
            }
            case R.id.lin_excel:
                // Resets the directory because a previous export left "/demo.xls" appended to
                // filePath.
                filePath = "/sdcard/quqike";
                int vipType = -1;
                switch (userType) {
                    case "0"://非会员
                        vipType = 0;
                        break;
                    case "1":
                        vipType = 2;
                        break;
                    case "2"://企业会员
                        vipType = 3;
                        break;
                    case "3"://小会员
                        vipType = 4;
                        break;
                    case "4":
                        vipType = 1;
                        break;
                    case "5"://VIP会员
                        vipType = 5;
                        break;
                }
                switch (vipType) {
                    case 0:
                        Toast.makeText(ManagerNewActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(ManagerNewActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // Below API 23 the export runs without a runtime storage permission
                        // check. From API 23 on, a missing permission defers the export to
                        // onRequestPermissionsResult with REQUEST_PERMISSION_CODE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int i = ContextCompat.checkSelfPermission(this, permissions[0]);
                            if (i != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
                            } else {
                                showProgressDialog();
                                //这里只是写死了一个文件夹路径
                                File file = new File(filePath);
                                //判断文件夹是否存在,如果不存在就创建，否则不创建
                                if (!file.exists()) {
                                    //通过file的mkdirs()方法创建目录中包含却不存在的文件夹
                                    file.mkdirs();
                                }

                                //创建sheet里面的header
                                String[] header = {"公司名称", "联系方式", "地址"};
                                List<ProjectBean> list = new ArrayList<>();
                                String ids = "";
                                // Collects the checked rows. The address joins province, city,
                                // area and address with no separator, and ids gathers customer
                                // ids, so checked ids 7 and 9 give "7,9," and the strip below
                                // turns this into "7,9".
                                for (int x = 0; managerList != null && x < managerList.size(); x++) {
                                    if (managerList.get(x).getIscheck().equals("1")) {
                                        ids += managerList.get(x).getCustomer_id() + ",";
                                        ProjectBean projectBean = new ProjectBean();
                                        projectBean.setName(managerList.get(x).getCompany_name());
                                        projectBean.setPhone(managerList.get(x).getTel());
                                        projectBean.setAddress(managerList.get(x).getProvince() + managerList.get(x).getCity() + managerList.get(x).getArea() + managerList.get(x).getAddress());
                                        list.add(projectBean);
                                    }
                                }
                                // Returning here when nothing is checked is what makes the
                                // trailing-comma strip below safe, because ids then holds at least
                                // one id.
                                if (list.size() == 0) {
                                    Toast.makeText(this, "请选择商家", Toast.LENGTH_SHORT).show();
                                    dissmissProgressDialog();
                                    return;
                                }
                                // The file name is fixed, so each export overwrites the previous
                                // demo.xls. initExcel is called with the header first, and then
                                // the rows are written to the same path.
                                filePath = filePath + "/demo.xls";
                                ExcelUtils.initExcel(filePath, "demoSheetName", header);
                                ExcelUtils.writeObjListToExcel(list, filePath, this);

                                ids = ids.substring(0, ids.length() - 1);

                                // Reports the export through modify_status with type "1" and
                                // status "1" for the checked ids. The result toast and the share
                                // run right away, without waiting for this reply, whose message
                                // requesta only shows as a toast.
                                Map<String, String> map5 = new HashMap<>();
                                map5.put("token", "YOUR_API_TOKEN");
                                map5.put("uid", user_id);
                                map5.put("type", "1");
                                map5.put("customer_id", ids);
                                map5.put("status", "1");
                                map5.put("customer_type", type);

                                pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/modify_status", map5, Bean.class);
                                dissmissProgressDialog();
                                Toast.makeText(ManagerNewActivity.this, "excel已导出至：" + filePath, Toast.LENGTH_SHORT).show();
                                //分享出去
                                ShareFileToWeiXin(filePath);
                            }
                        } else {
                            // Same export as the branch above, repeated for devices below API 23,
                            // and a third time in onRequestPermissionsResult; changes to one copy
                            // apply to all three.
                            showProgressDialog();
                            //这里只是写死了一个文件夹路径
                            File file = new File(filePath);
                            //判断文件夹是否存在,如果不存在就创建，否则不创建
                            if (!file.exists()) {
                                //通过file的mkdirs()方法创建目录中包含却不存在的文件夹
                                file.mkdirs();
                            }

                            //创建sheet里面的header
                            String[] header = {"公司名称", "联系方式", "地址"};
                            List<ProjectBean> list = new ArrayList<>();
                            String ids = "";
                            for (int x = 0; managerList != null && x < managerList.size(); x++) {
                                if (managerList.get(x).getIscheck().equals("1")) {
                                    ids += managerList.get(x).getCustomer_id() + ",";
                                    ProjectBean projectBean = new ProjectBean();
                                    projectBean.setName(managerList.get(x).getCompany_name());
                                    projectBean.setPhone(managerList.get(x).getTel());
                                    projectBean.setAddress(managerList.get(x).getProvince() + managerList.get(x).getCity() + managerList.get(x).getArea() + managerList.get(x).getAddress());
                                    list.add(projectBean);
                                }
                            }
                            if (list.size() == 0) {
                                Toast.makeText(this, "请选择商家", Toast.LENGTH_SHORT).show();
                                dissmissProgressDialog();
                                return;
                            }
                            filePath = filePath + "/demo.xls";
                            ExcelUtils.initExcel(filePath, "demoSheetName", header);
                            ExcelUtils.writeObjListToExcel(list, filePath, this);

                            ids = ids.substring(0, ids.length() - 1);

                            Map<String, String> map5 = new HashMap<>();
                            map5.put("token", "YOUR_API_TOKEN");
                            map5.put("uid", user_id);
                            map5.put("type", "1");
                            map5.put("customer_id", ids);
                            map5.put("status", "1");
                            map5.put("customer_type", type);

                            pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/modify_status", map5, Bean.class);
                            dissmissProgressDialog();
                            Toast.makeText(ManagerNewActivity.this, "excel已导出至：" + filePath, Toast.LENGTH_SHORT).show();
                            //分享出去
                            ShareFileToWeiXin(filePath);
                        }
                        break;
                }

                break;
            case R.id.lin_key:
                // popupWindows exists only after a successful keyword reply, so a null value means
                // no keyword history was returned.
                if (popupWindows != null) {
                    setBackgroundAlpha(0.5f);
                    popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    Toast.makeText(ManagerNewActivity.this, "您还没有搜索关键词记录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lin_num:
                int vvType = -1;
                switch (userType) {
                    case "0"://非会员
                        vvType = 0;
                        break;
                    case "1":
                        vvType = 2;
                        break;
                    case "2"://企业会员
                        vvType = 3;
                        break;
                    case "3"://小会员
                        vvType = 4;
                        break;
                    case "4":
                        vvType = 1;
                        break;
                    case "5":
                        vvType = 5;
                        break;
                }
                switch (vvType) {
                    case 0:
                        Toast.makeText(ManagerNewActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(ManagerNewActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, 100);
                        } else {
                            //具有访问通讯录的权限
                            try {
                                showProgressDialog();
                                // Checked before the loop, so an empty list never reaches the id
                                // strip below.
                                if (managerList == null || managerList.size() == 0) {
                                    Toast.makeText(this, "请选择商家", Toast.LENGTH_SHORT).show();
                                    dissmissProgressDialog();
                                    return;
                                } else {
                                    boolean contactAdded = false;
                                    String ids = "";
                                    for (int i = 0; i < managerList.size(); i++) {
                                        if (managerList.get(i).getIscheck().equals("1")) {
                                            ids += managerList.get(i).getCustomer_id() + ",";

                                            // tel may hold several numbers separated by ";", and
                                            // each one becomes its own contact named "QQK_" +
                                            // company + index from 1. Company "Acme" with
                                            // "123;456" gives "QQK_Acme1" for 123 and "QQK_Acme2"
                                            // for 456. The prefix is what lin_clear searches for.
                                            String[] tel_arr = managerList.get(i).getTel().split(";");
                                            for (int j = 0; j < tel_arr.length; j++) {
                                                Util.addContact(this, "QQK_" + managerList.get(i).getCompany_name() + (j + 1), tel_arr[j]);
                                                contactAdded = true;
                                            }
                                        }
                                    }
                                    // split always returns at least one element, so any checked
                                    // row sets contactAdded; ids then holds at least one id, which
                                    // keeps the trailing-comma strip in range.
                                    if (contactAdded) {
                                        ids = ids.substring(0, ids.length() - 1);
                                        Map<String, String> map2 = new HashMap<>();
                                        map2.put("token", "YOUR_API_TOKEN");
                                        map2.put("uid", user_id);
                                        // Type "2" reports a contact import to modify_status, as
                                        // "1" does for exports and "4" for messages.
                                        map2.put("type", "2");
                                        map2.put("customer_id", ids);
                                        map2.put("status", "1");
                                        map2.put("customer_type", type);

                                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/modify_status", map2, Bean.class);
                                        dissmissProgressDialog();
                                        Toast.makeText(this, "导入成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dissmissProgressDialog();
                                        Toast.makeText(this, "请选择商家", Toast.LENGTH_SHORT).show();
                                    }

                                }

                            } catch (Exception e) {
                                dissmissProgressDialog();
                                Toast.makeText(this, "问题所在：" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
                break;
            case R.id.lin_msg:
                int vvipType = -1;
                switch (userType) {
                    case "0"://非会员
                        vvipType = 0;
                        break;
                    case "1":
                        vvipType = 2;
                        break;
                    case "2"://企业会员
                        vvipType = 3;
                        break;
                    case "3"://小会员
                        vvipType = 4;
                        break;
                    case "4":
                        vvipType = 1;
                        break;
                    case "5":
                        vvipType = 5;
                        break;
                }
                switch (vvipType) {
                    case 0:
                        Toast.makeText(ManagerNewActivity.this, "暂无权限查看，请升级会员", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(ManagerNewActivity.this, "您的会员已过期", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // Joins the checked rows' tel values with ";" and their ids with ","; rows
                        // "123" and "456;789" give "123;456;789". Each checked row adds at least
                        // one separator, so phone stays empty only when no row is checked.
                        String phone = "";
                        String ids = "";
                        for (int i = 0; managerList != null && i < managerList.size(); i++) {
                            if (managerList.get(i).getIscheck().equals("1")) {
                                ids += managerList.get(i).getCustomer_id() + ",";
                                phone += managerList.get(i).getTel() + ";";
                            }
                        }
                        if (phone == null || phone.equals("")) {
                            Toast.makeText(this, "请选择群发商家", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            ids = ids.substring(0, ids.length() - 1);
                            phone = phone.substring(0, phone.length() - 1);
                            // The message screen receives the joined numbers through the "phone"
                            // extra. modify_status type "4" is sent right after the screen is
                            // started, without waiting for the user to send anything.
                            Intent intent = new Intent(ManagerNewActivity.this, MsgNewNewActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            Map<String, String> map3 = new HashMap<>();
                            map3.put("token", "YOUR_API_TOKEN");
                            map3.put("uid", user_id);
                            map3.put("type", "4");
                            map3.put("customer_id", ids);
                            map3.put("status", "1");
                            map3.put("customer_type", type);

                            pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/modify_status", map3, Bean.class);

                        }

                        break;
                }
                break;
            case R.id.lin_source:
                // A new picker is built on each tap. Choosing index options1 sets type to options1
                // + 1, so the third entry gives "3". It also clears the keyword, then requests
                // search_count, whose reply in requesta reloads page 1 of the list for the new
                // source.
                pvOptions = new OptionsPickerBuilder(ManagerNewActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        source.setText(sourcelist.get(options1));
                        checkKay = "";
                        keywordes.setText("关键字");
                        type = options1 + 1 + "";
                        page = 1;
                        map = new HashMap<>();
                        map.put("customer_type", type);
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("uid", user_id);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/search_count", map, SearchKeyBean.class);
                    }
                }).build();
                pvOptions.setPicker(sourcelist);
                pvOptions.show();
                break;
            case R.id.lin_status:
                // Dims the window while the status popup is open; the popup's dismiss listener
                // restores full opacity.
                setBackgroundAlpha(0.5f);
                popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
        }
    }


    private void onlyPhone() {
        // Removes rows whose tel starts with "0" straight from managerList, so the removed rows
        // also drop out of selection counts and bulk actions. After a removal, i steps back so the
        // row shifted into slot i is checked too. With tels "010", "0755" and "138", index 0 is
        // removed twice and only "138" is kept.
        if (managerList == null) {
            return;
        }
        for (int i = 0; i < managerList.size(); i++) {
            if (managerList.get(i).getTel().substring(0, 1).equals("0")) {
                managerList.remove(i);
                i--;
            }
        }
        adapter.setList(managerList);
    }

    /**
     * This looks up contacts by phone number and deletes the first one whose display name matches
     * case-insensitively. It returns true only when a delete was issued. A failing lookup or delete
     * is thrown on to the caller, which reports it instead of success.
     */
    public static boolean deleteContact(Context ctx, String phone, String name) {
        // PhoneLookup takes the encoded number in its path and returns contacts whose phone
        // matches it.
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = ctx.getContentResolver().query(contactUri, null, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)).equalsIgnoreCase(name)) {
                        String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                        // Deleting through the lookup URI removes the whole aggregated contact,
                        // not just the one number.
                        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                        ctx.getContentResolver().delete(uri, null, null);
                        return true;
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // The finally block closes the cursor on every exit, including the early return true.
            cursor.close();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request from lin_excel is handled here; grantResults[0] belongs to
        // READ_EXTERNAL_STORAGE, the first entry requested. The permissions parameter hides the
        // field of the same name.
        if (requestCode == REQUEST_PERMISSION_CODE) {//权限请求结果，并已经处理了该回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Runs the export that was deferred when permission was missing, using filePath as
                // lin_excel left it.
                showProgressDialog();
                //这里只是写死了一个文件夹路径
                File file = new File(filePath);
                //判断文件夹是否存在,如果不存在就创建，否则不创建
                if (!file.exists()) {
                    //通过file的mkdirs()方法创建目录中包含却不存在的文件夹
                    file.mkdirs();
                }

                //创建sheet里面的header
                String[] header = {"公司名称", "联系方式", "地址"};
                List<ProjectBean> list = new ArrayList<>();
                String ids = "";
                for (int x = 0; managerList != null && x < managerList.size(); x++) {
                    if (managerList.get(x).getIscheck().equals("1")) {
                        ids += managerList.get(x).getCustomer_id() + ",";
                        ProjectBean projectBean = new ProjectBean();
                        projectBean.setName(managerList.get(x).getCompany_name());
                        projectBean.setPhone(managerList.get(x).getTel());
                        projectBean.setAddress(managerList.get(x).getProvince() + managerList.get(x).getCity() + managerList.get(x).getArea() + managerList.get(x).getAddress());
                        list.add(projectBean);
                    }
                }
                if (list.size() == 0) {
                    Toast.makeText(this, "请选择商家", Toast.LENGTH_SHORT).show();
                    dissmissProgressDialog();
                    return;
                }
                filePath = filePath + "/demo.xls";
                ExcelUtils.initExcel(filePath, "demoSheetName", header);
                ExcelUtils.writeObjListToExcel(list, filePath, this);

                ids = ids.substring(0, ids.length() - 1);

                Map<String, String> map5 = new HashMap<>();
                map5.put("token", "YOUR_API_TOKEN");
                map5.put("uid", user_id);
                map5.put("type", "1");
                map5.put("customer_id", ids);
                map5.put("status", "1");
                map5.put("customer_type", type);

                pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/modify_status", map5, Bean.class);
                dissmissProgressDialog();
                Toast.makeText(ManagerNewActivity.this, "excel已导出至：" + filePath, Toast.LENGTH_SHORT).show();
                //分享出去
                ShareFileToWeiXin(filePath);
            } else {
                Log.i("onPermissionsResult:", "用户拒绝了权限申请");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("permission").setMessage("点击允许才可以使用我们的app哦").setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }

                        // This re-request uses code 1, which the check above does not match, so a
                        // grant here does not resume the export; the user taps export again.
                        ActivityCompat.requestPermissions(ManagerNewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                    }
                });
                alertDialog = builder.create();
                // Touching outside does not close the dialog, so only its button dismisses it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }

        }
    }


    @Override
    public void requesta(Object result) {
        if (result instanceof GetManagerBean) {
            GetManagerBean managerBean = (GetManagerBean) result;
            if (managerBean.getCode() == 1) {
                // page == 1 marks a fresh query. The list is replaced, and a new adapter is
                // created with both row callbacks wired, so earlier selections are dropped.
                if (page == 1) {
                    allnum.setText(managerBean.getData().getCount() + "");
                    recy.setVisibility(View.VISIBLE);
                    managerList = managerBean.getData().getList_data();
                    adapter = new ManagerAdapter(this, user_id);
                    adapter.setdeleteClick(new ManagerAdapter.OnClick() {
                        @Override
                        public void item(int position, boolean istrue) {
                            if (istrue) {
                                // Row checkbox callback: it writes the flag into managerList,
                                // recounts, and redisplays the list.
                                managerList.get(position).setIscheck("1");
                            } else {
                                managerList.get(position).setIscheck("0");
                            }
                            checknum();
                            adapter.setList(managerList);
                        }
                    });
                    adapter.setaddClick(new ManagerAdapter.OnIntentClick() {
                        @Override
                        public void item(int position) {
                            // The position is remembered so that the "删除成功" reply removes the
                            // matching row.
                            positions = position;
                            Map<String, String> map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", user_id);
                            map.put("customer_id", managerList.get(position).getCustomer_id() + "");
                            pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/del", map, Bean.class);
                        }
                    });
                    recy.setAdapter(adapter);
                } else {
                    // Later pages are appended to the existing list and keep the same adapter.
                    managerList.addAll(managerBean.getData().getList_data());
                }
                // Advanced only on code 1, so a failed reply leaves page unchanged and the next
                // load-more asks for the same page again.
                page++;
                checknum();
                if (onlyPhone) {
                    onlyPhone();
                } else {
                    adapter.setList(managerList);
                }
            } else {
                // A failed first page hides the list; a failed later page leaves the loaded rows
                // visible.
                if (page == 1) {
                    recy.setVisibility(View.GONE);

                }
                Toast.makeText(ManagerNewActivity.this, managerBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both completion calls run whichever gesture started the request, so neither spinner
            // is left running.
            recy.loadMoreComplete();
            recy.refreshComplete();
        } else if (result instanceof SearchKeyBean) {
            searchKeyBean = (SearchKeyBean) result;
            if (searchKeyBean.getCode() == 1) {
                // The popup is rebuilt only on code 1, replacing any earlier popupWindows; the
                // list reload below runs whatever the code was.
                showPopwindows();
            }
            // This reload sends no exclusion flag, whichever radio button is checked, and uses the
            // current checkKay.
            page = 1;
            map = new HashMap<>();
            map.put("token", "YOUR_API_TOKEN");
            map.put("page", page + "");
            map.put("type", type + "");
            map.put("user_id", user_id + "");
            map.put("checkKay", checkKay);
            pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
        } else if (result instanceof Bean) {
            Bean bean = (Bean) result;
            if (bean.getCode() == 1) {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                // Replies are told apart by exact message text. A clear empties the loaded rows
                // only if a list has been loaded, and a delete removes the row at positions.
                if (bean.getMessage().equals("清空成功") && managerList != null) {
                    page = 1;
                    managerList.clear();
                    adapter.setList(managerList);
                } else if (bean.getMessage().equals("删除成功")) {
                    managerList.remove(positions);
                    adapter.setList(managerList);
                }
            }
        }

    }

    @Override
    public void fail(String e) {
        // Both completion calls stop the pull-to-refresh and load-more spinners after a failed
        // request.
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        recy.refreshComplete();
        recy.loadMoreComplete();
    }

    private void showPopwindows() {

        View contentView = View.inflate(this, R.layout.search_key, null);

        TextView sure = contentView.findViewById(R.id.sure);
        TextView cancle = contentView.findViewById(R.id.cancle);
        RecyclerView recycler = contentView.findViewById(R.id.recy_hot);
        // Keywords are laid out in a four-column vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        SearchKeyAdapter adapter = new SearchKeyAdapter(this);
        recycler.setAdapter(adapter);

        adapter.setdeleteClick(new SearchKeyAdapter.OnClick() {
            @Override
            public void item(int position) {
                // Tapping a keyword clears every param_check, marks only the tapped one "1" and
                // stores its search_key in checkKay. The list is not reloaded until "sure" is
                // pressed.
                for (int i = 0; i < searchKeyBean.getData().size(); i++) {
                    searchKeyBean.getData().get(i).setParam_check("0");
                }
                checkKay = searchKeyBean.getData().get(position).getSearch_key();
                searchKeyBean.getData().get(position).setParam_check("1");
                adapter.setList(searchKeyBean.getData());
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the popup; a keyword tapped before cancel stays in checkKay
                // and is sent with later list requests.
                popupWindows.dismiss();
            }
        });
        adapter.setList(searchKeyBean.getData());

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the keyword with the same button-to-flag mapping as the radio listener
                // in initView, starting again from page 1.
                keywordes.setText(checkKay);
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.btn_call:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_phone", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_phone:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_table", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_num:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_export_mail", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    case R.id.btn_msg:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("no_sms", "1");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                    default:
                        page = 1;
                        map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("page", page + "");
                        map.put("type", type + "");
                        map.put("user_id", user_id + "");
                        map.put("checkKay", checkKay);
                        pressenter.sendMessage(ManagerNewActivity.this, "/appapi/customercollect/customer_list", map, GetManagerBean.class);
                        break;
                }
                popupWindows.dismiss();
            }
        });


        // The popup is focusable, and touches outside it close it; the dismiss listener undoes the
        // dimming from lin_key.
        popupWindows = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setFocusable(true);
        popupWindows.setTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.setOutsideTouchable(true);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while a popup is open, and back to 1
        // when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showPopwindow() {

        // The status popup has only a cancel button wired here.
        View contentView = View.inflate(this, R.layout.dialog_status, null);

        Button cancle = contentView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        popWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 生成带时间戳的事务标识
     * */
    private static String buildTransaction(final String type) {
        // Returns type followed by the current millisecond count, or just the count when type is
        // null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享
     */
    private void ShareFileToWeiXin(String path) {
        // Passes the exported file to ShareUtils.shareWechatFriend.
        ShareUtils.shareWechatFriend(this, new File(path));
    }

    private static long getFileSize(File file) {
        // The size is taken from available() on a fresh stream. A missing file is created empty
        // and gives 0, and any exception is printed and returns the size read so far, which is 0.
        long size = 0L;

        try {
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                size = inputStream.available();
            } else {
                file.createNewFile();
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

}
