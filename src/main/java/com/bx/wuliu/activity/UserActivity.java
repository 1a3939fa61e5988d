/*
 * Shows and edits the logged-in user's profile (nickname, real name, sex, age band, industry,
 * company, occupation, address, avatar) against the cached CustomerSyncInfo held by app. initData
 * builds three picker dialogs and fills the widgets from the cache, and initWidget wires clicks;
 * picker choices return through getData, keyed by the tags 2, 3 and 4. Pressing OK posts the
 * current widget text and, when the reply status passes MainActivity.firstIsTwo, copies it into
 * the cache and closes. The avatar path runs from storage permission request 222, to the image
 * selector (SELECT_PHOTO), to decode, rotate and compress into bos, then upload, and on success
 * shows and caches the returned URL.
 */
package com.bx.wuliu.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.BxUtil;
import com.bx.frame.utils.ImageUtils;
import com.bx.frame.utils.MyBxHttp;
import com.bx.wuliu.R;
import com.bx.wuliu.dialog.OneLineDialog;
import com.bx.wuliu.entry.CustomerSyncInfo;
import com.bx.wuliu.entry.EditInfoClient;
import com.bx.wuliu.entry.EditInfoService;
import com.bx.wuliu.entry.ImgUploadClientModel;
import com.bx.wuliu.entry.ImgUploadServiceModel;
import com.bx.wuliu.util.EditTextHeightUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class UserActivity extends BaseActivity implements OneLineDialog.getDataListener {

    @Bind(R.id.img_icon_user)
    CircleImageView imgIconUser;
    @Bind(R.id.rl_icon_user)
    RelativeLayout rlIconUser;

    @Bind(R.id.rl_user_user)
    RelativeLayout rlUserUser;

    @Bind(R.id.tv_name_user)
    TextView tvNameUser;
    @Bind(R.id.etv_name_user)
    EditText etvNameUser;
    @Bind(R.id.rl_userName_user)
    RelativeLayout rlUserNameUser;

    @Bind(R.id.tv_sexHint_main)
    TextView tvSexHintMain;
    @Bind(R.id.tv_sex_user)
    TextView tvSexUser;
    @Bind(R.id.rl_sex_user)
    RelativeLayout rlSexUser;

    @Bind(R.id.tv_ageHint_main)
    TextView tvAgeHintMain;
    @Bind(R.id.tv_age_user)
    TextView tvAgeUser;
    @Bind(R.id.img_toright5_user)
    ImageView imgToright5User;
    @Bind(R.id.rl_age_user)
    RelativeLayout rlAgeUser;

    @Bind(R.id.industryHint_main)
    TextView industryHintMain;
    @Bind(R.id.tv_industry_user)
    TextView tvIndustryUser;
    @Bind(R.id.rl_industry_user)
    RelativeLayout rlIndustryUser;

    @Bind(R.id.tv_company_user)
    TextView tvCompanyUser;
    @Bind(R.id.etv_company_user)
    EditText etvCompanyUser;
    @Bind(R.id.rl_company_user)
    RelativeLayout rlCompanyUser;

    @Bind(R.id.tv_occupation_user)
    TextView tvOccupationUser;
    @Bind(R.id.etv_occupation_user)
    EditText etvOccupationUser;
    @Bind(R.id.rl_occupation_user)
    RelativeLayout rlOccupationUser;

    @Bind(R.id.tv_real_user)
    TextView tvRealNameUser;
    @Bind(R.id.etv_real_user)
    EditText etvRealNameUser;
    @Bind(R.id.rl_userReal_user)
    RelativeLayout rlUserRealUser;

    @Bind(R.id.tv_address_user)
    TextView tvAddressUser;
    @Bind(R.id.etv_address_user)
    EditText etvAddressUser;
    @Bind(R.id.rl_address_user)
    RelativeLayout rlAddressUser;

    /**
     * Request code for the image selector; onActivityResult matches it to pick the photo branch.
     */
    private final int SELECT_PHOTO = 0x6f;
    private List<String> industryList;
    private OneLineDialog industryDialog;
    private OneLineDialog sexDialog;
    private OneLineDialog ageDialog;
    /**
     * Holds the compressed avatar bytes between onActivityResult and updataUserIcon; a fresh
     * stream is created for each pick.
     */
    private ByteArrayOutputStream bos;
    private File tempFile;

    /**
     * Snapshot of app.getUserInfo() taken in setUserData; later updates go through
     * app.getUserInfo() directly.
     */
    private CustomerSyncInfo userInfo;

    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Sent as the headimg value when saving profile text; the avatar itself travels only through
     * updataUserIcon.
     */
    private static final int FLAG_NO_UPICON = 0x00;
    private static final int FLAG_UPICON = FLAG_NO_UPICON + 1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_user);
        EditTextHeightUtil.assistActivity(this);
    }

    /**
     * Creates the three dialogs that initWidget dereferences, so this must run before initWidget.
     */
    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.activity_user_title));

        tvOk.setText(getResources().getString(R.string.dialog_login_btnOk));

        industryDialog = new OneLineDialog(this);
        // Copied into a List because OneLineDialog.setData takes a List.
        String array[] = getResources().getStringArray(R.array.array_user_industry);
        industryList = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            industryList.add(array[i]);
        }
        industryDialog.setData(industryList);

        sexDialog = new OneLineDialog(this);
        List<String> sexList = new ArrayList<>();
        sexList.add(getResources().getString(R.string.activity_user_sexBoy));
        sexList.add(getResources().getString(R.string.activity_user_sexGirl));
        sexDialog.setData(sexList);

        ageDialog = new OneLineDialog(this);
        List<String> ageList = new ArrayList<>();
        // Age labels are literals rather than resources; the saved age text is whatever label was
        // picked, so stored values must match these strings to be preselected.
        ageList.add("90后");
        ageList.add("80后");
        ageList.add("70后");
        ageList.add("60后");
        ageList.add("50后");
        ageDialog.setData(ageList);

        setUserData();
    }

    /**
     * Copies the cached user info into the widgets; if the cache is null every field keeps its
     * layout default.
     */
    private void setUserData() {
        userInfo = app.getUserInfo();
        if (userInfo != null) {
            // 设置用户信息
            tvSexUser.setText(userInfo.getSex());
            tvAgeUser.setText(userInfo.getAge());
            tvIndustryUser.setText(userInfo.getIndustry());
            etvCompanyUser.setText(userInfo.getCompany());
            // Moves the cursor to the end of the filled text; the same is done for each EditText
            // below.
            etvCompanyUser.setSelection(etvCompanyUser.getText().length());
            etvOccupationUser.setText(userInfo.getProfession());
            etvOccupationUser.setSelection(etvOccupationUser.getText().length());
            etvAddressUser.setText(userInfo.getAddress());
            etvAddressUser.setSelection(etvAddressUser.getText().length());
            etvNameUser.setText(userInfo.getNickname());
            etvNameUser.setSelection(etvNameUser.getText().length());
            etvRealNameUser.setText(userInfo.getRealname());
            etvRealNameUser.setSelection(etvRealNameUser.getText().length());

            // An empty headimg leaves the default image; otherwise MainActivity.firstIsHttp
            // chooses between a Picasso network load and a local URI.
            if (!("".equals(userInfo.getHeadimg()))) {
                if (MainActivity.firstIsHttp(userInfo.getHeadimg())) {
                    Picasso.with(this).load(userInfo.getHeadimg()).fit().into(imgIconUser);
                } else {
                    imgIconUser.setImageURI(Uri.parse(app.getUserInfo().getHeadimg()));
                }
            }
        }
    }

    /**
     * The integers given to each dialog come back as viewId in getData, so 4 = industry, 2 = sex
     * and 3 = age must stay in step with the branches there. rl_user_user has no case in onClick,
     * so its click only reaches BaseActivity.onClick.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        rlAgeUser.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        rlIconUser.setOnClickListener(this);
        rlIndustryUser.setOnClickListener(this);
        rlSexUser.setOnClickListener(this);
        rlUserUser.setOnClickListener(this);
        industryDialog.setOngetDataListener(this, 4);
        sexDialog.setOngetDataListener(this, 2);
        ageDialog.setOngetDataListener(this, 3);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_age_user:
                // Passes the currently shown value to the dialog before showing it; the same
                // pattern is used for industry and sex.
                ageDialog.setShowOne(tvAgeUser.getText().toString());
                ageDialog.show();
                break;
            case R.id.rl_icon_user:
                // The picker is not opened here; it is started from onRequestPermissionsResult
                // once request 222 comes back granted.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                break;
            case R.id.rl_industry_user:
                industryDialog.setShowOne(tvIndustryUser.getText().toString());
                industryDialog.show();
                break;
            case R.id.rl_sex_user:
                sexDialog.setShowOne(tvSexUser.getText().toString());
                sexDialog.show();
                break;
            case R.id.tv_ok:
                setUserInfoMore();
                break;
        }
    }

    /**
     * Builds the save request from what the widgets show now, not from userInfo, so unsaved picker
     * changes are included.
     */
    private void setUserInfoMore() {
        EditInfoClient eic = new EditInfoClient();
        eic.setPncode(app.getPncode());
        eic.setUid(app.getUid());
        eic.setHeadimg(FLAG_NO_UPICON);
        eic.setNikename(etvNameUser.getText().toString());
        eic.setAge(tvAgeUser.getText().toString());
        // Sex is sent as a number: text equal to "男" gives 1, and any other text, including an
        // empty field, gives 2.
        if ("男".equals(tvSexUser.getText().toString()))
            eic.setSex(1);
        else
            eic.setSex(2);
        eic.setIndustry(tvIndustryUser.getText().toString());
        eic.setCompany(etvCompanyUser.getText().toString());
        eic.setProfessional(etvOccupationUser.getText().toString());
        eic.setSendaddress(etvAddressUser.getText().toString());
        eic.setRealname(etvRealNameUser.getText().toString());
        MyBxHttp.getBXhttp().post("https://api.example/customerMoneyAction/service.do",
                eic.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // The response is parsed, and the cache is touched only when firstIsTwo
                        // accepts its status; any other status neither updates the cache nor shows
                        // a message.
                        EditInfoService eis = Parser.getSingleton().getParserServiceEntity(EditInfoService.class, t);
                        if (MainActivity.firstIsTwo(eis.getStatus())) {
                            // Reads widget text again at response time, so edits made while the
                            // request was in flight are what get cached.
                            app.getUserInfo().setNickname(etvNameUser.getText().toString());
                            app.getUserInfo().setRealname(etvRealNameUser.getText().toString());
                            app.getUserInfo().setAge(tvAgeUser.getText().toString());
                            app.getUserInfo().setIndustry(tvIndustryUser.getText().toString());
                            app.getUserInfo().setCompany(etvCompanyUser.getText().toString());
                            app.getUserInfo().setProfession(etvOccupationUser.getText().toString());
                            app.getUserInfo().setAddress(etvAddressUser.getText().toString());
                            app.getUserInfo().setSex(tvSexUser.getText().toString());
                            // The screen closes only on an accepted status; otherwise the user
                            // stays with their edits intact.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // Transport failures surface the library's message text to the user.
                        showMessage(strMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, as with a cancelled pick, ends here with nothing done.
        if (data != null) {
            // Code 7 is the crop request started in doCrop; its returned bitmap is passed to
            // ImageUtils.getSmallImageFile with 1080 by 1080 bounds.
            if (requestCode == 7) {
                Bitmap bmp = data.getParcelableExtra("data");
                ImageUtils.getSmallImageFile(this, bmp, 1080,
                        1080, true);
            } else if (resultCode == RESULT_OK && requestCode == SELECT_PHOTO) {
                // 获取返回的图片列表
                List<String> path = data.getStringArrayListExtra("select_result");
                Bitmap bmp = BitmapFactory.decodeFile(path.get(0));
                bmp = BxUtil.reviewPicRotate(bmp, path.get(0));
                bos = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value 30 here and the
                // byte size depends only on the image.
                bmp.compress(Bitmap.CompressFormat.PNG, 30, bos);
                // Must follow the compression step because updataUserIcon reads bos.
                updataUserIcon();
            }
        }
    }

    /**
     * 调用图片剪辑程序
     */
    private void doCrop(Uri mUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");// 指定类型
        // 获取到list
        List<ResolveInfo> list = this.getPackageManager().queryIntentActivities(
                intent, 0);
        int size = list.size();
        // 如果没有，提示并返回
        if (size == 0) {
            showMessage("找不到图像");
            return;
        } else {
            intent.setData(mUri);// 此处mUri就是要调整大小的图片的Uri类型参数
            // 这里是对输出图片的一些属性的修改
            intent.putExtra("outputX", 200);// 输出图片大小
            intent.putExtra("outputY", 200);
            intent.putExtra("aspectX", 1);// 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);// 是否将数据保留在Bitmap中返回

            if (size == 1) {
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName,
                        res.activityInfo.name));
                startActivityForResult(i, 7);// 同样，返回值的处理依旧是在onActivityResult中
            } else {
                showMessage("调取图像失败");
            }
        }
    }

    /**
     * Precondition: bos has been filled by onActivityResult. The bytes go in the "image" parameter
     * alongside the uid and pncode fields.
     */
    private void updataUserIcon() {
        ImgUploadClientModel iucm = new ImgUploadClientModel();
        iucm.setUid(app.getUid());
        iucm.setPncode(app.getPncode());
        HttpParams httpParams = iucm.getHttpParams();
        httpParams.put("image", bos.toByteArray());
        MyBxHttp.getBXhttp().post("https://api.example/customerAction/service.do",
                httpParams, new HttpCallBack() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        ImgUploadServiceModel iusm = Parser.getSingleton().getParserServiceEntity(ImgUploadServiceModel.class, t);

                        // On the status literal checked here, Glide shows the returned URL
                        // (user_head as placeholder and on error), and both the cached user info
                        // and the login state take that URL.
                        if (iusm != null) {
                            if (iusm.getStatus().equals("2100104")) {
                                Glide.with(UserActivity.this)
                                        .load(iusm.getResults())
                                        .centerCrop()
                                        .dontAnimate()
                                        .error(R.mipmap.user_head)
                                        .placeholder(R.mipmap.user_head)
                                        .into(imgIconUser);
                                app.getUserInfo().setHeadimg(iusm.getResults());
                                app.getLoginState().setHeadimg(iusm.getResults());
                            }
                        }

                        // A logout status hands off to MainActivity.loginOut; any other parsed
                        // reply, including the success case above, shows its message.
                        if (iusm != null && MainActivity.KEY_LOGOUT.equals(iusm.getStatus())) {
                            MainActivity.loginOut(iusm, UserActivity.this, app);
                        } else if (iusm != null) {
                            showMessage(iusm.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        showMessage(strMsg);
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and the bound fields are null until this line
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void getData(String data, int viewId) {
        if (viewId == 4) {
            tvIndustryUser.setText(data);
        } else if (viewId == 2) {
            tvSexUser.setText(data);
        } else if (viewId == 3) {
            tvAgeUser.setText(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 222 is the code used by the rl_icon_user click. Only the first result is checked because
        // one permission was requested, and an empty result array (a cancelled prompt) counts as
        // denied.
        if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("key", 0);
                // The selector's result comes back to onActivityResult under SELECT_PHOTO.
                startActivityForResult(intent, SELECT_PHOTO);
            } else {
                showMessage(getResources().getString(R.string.activity_main_permissions_no));
            }
        }
    }
}
