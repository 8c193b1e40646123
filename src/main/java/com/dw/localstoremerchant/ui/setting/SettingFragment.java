/*
 * Runs the settings screen, mapping each tapped row to one action: opening another screen,
 * confirming logout, checking for an app update, or asking the presenter for the about-us address.
 * The about row does not navigate directly. It calls presenter.getAboutUs, and toAboutUs, part of
 * the SetHomeCollection.View contract, opens the web screen with the URL it receives. The version
 * label is filled once in initView from UpdateManager's package info.
 */
package com.dw.localstoremerchant.ui.setting;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.UpdateManager;
import com.dw.localstoremerchant.presenter.SetHomeCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.ui.login.ForgetPasswordActivity;
import com.dw.localstoremerchant.ui.setting.feedback.FeedBackActivity;
import com.dw.localstoremerchant.ui.setting.store.ShopManagerActivity;
import com.dw.localstoremerchant.ui.setting.withoutpassword.SetWithoutPasswordActivity;
import com.dw.localstoremerchant.widget.HSelector;
import com.ixvirel.basemvp.BaseMvpFragment;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

public class SettingFragment extends BaseMvpFragment<SetHomeCollection.View, SetHomeCollection.Presenter> implements SetHomeCollection.View {

    /**
     * Shows the installed version name, prefixed with "v".
     */
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;

    @Override
    protected int getLayout() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // getPackageInfo can give null, and then the label keeps whatever text the layout gave it;
        // a versionName of "1.2.0" would show as "v1.2.0".
        PackageInfo info = UpdateManager.getInstance().getPackageInfo();
        if (info != null) {
            tvVersionName.setText("v" + info.versionName);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves all seven listed ids, and the view's id picks the case; an id with no
     * matching case does nothing.
     */
    @OnClick({R.id.btn_exit, R.id.relative_update, R.id.relative_shop_manager, R.id.relative_login_pwd, R.id.relative_about, R.id.relative_feedback, R.id.relative_withdrawal_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_shop_manager:
                // The shop screen opens only when isAuthed returns true for this helper; otherwise
                // the click ends here.
                if (LoginManager.getInstance().isAuthed(backHelper))
                    backHelper.forward(ShopManagerActivity.class);
                break;
            case R.id.relative_withdrawal_pwd:
                if (LoginManager.getInstance().isAuthed(backHelper)) {
                    if (LoginManager.getInstance().hasWithOutPassword())
                        backHelper.forward(SetWithoutPasswordActivity.class);
                    else
                        backHelper.forward(SetWithoutPasswordActivity.class);
                }
                break;
            case R.id.relative_login_pwd:
                // Unlike the shop and withdrawal rows, this row navigates without an isAuthed
                // check, and it passes the "type"/"ReSetPassword" pair and 10 along with the
                // target screen.
                backHelper.forward(ForgetPasswordActivity.class, "type", "ReSetPassword", 10);
                break;
            case R.id.relative_feedback:
                //意见反馈
                backHelper.forward(FeedBackActivity.class);
                break;
            case R.id.btn_exit:
                // Logout happens only from the listener handed to this dialog, so the session ends
                // only after the user confirms in the dialog.
                HSelector.choose(context, "您确认要退出当前账号吗？", "取消", "安全退出", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        LoginManager.getInstance().loginOutToLoginActivity();
                    }
                });
                break;
            case R.id.relative_update:
                // Of these update-check callbacks, only noUpdate acts in this class, by showing an
                // alert that the app is already current.
                UpdateManager.getInstance().startCheck(new CheckCallback() {
                    @Override
                    public void onCheckStart() {

                    }

                    @Override
                    public void hasUpdate(Update update) {

                    }

                    @Override
                    public void noUpdate() {
                        HSelector.alert(context, "已是最新版本，感谢您的支持！");
                    }

                    @Override
                    public void onCheckError(Throwable t) {

                    }

                    @Override
                    public void onUserCancel() {

                    }

                    @Override
                    public void onCheckIgnore(Update update) {

                    }
                });
                break;
            case R.id.relative_about:
                // Nothing opens yet; the page appears when the presenter calls toAboutUs with the
                // address.
                presenter.getAboutUs();
                break;
        }
    }

    @Override
    public SetHomeCollection.Presenter initPresenter() {
        // Each call builds a fresh presenter with no arguments.
        return new SetHomeCollection.Presenter();
    }

    @Override
    public void toAboutUs(String url) {
        // Opens the web screen with an about-us title and the URL supplied by the presenter.
        WebActivity.start(backHelper, "关于我们", url);
    }
}
