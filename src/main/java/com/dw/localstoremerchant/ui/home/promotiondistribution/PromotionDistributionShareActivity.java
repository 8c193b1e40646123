/*
 * Shows a promotion share screen that fetches one advert record from the presenter and displays
 * its picture. The user can save that picture to external storage or share the record's link
 * through a share selector. initListener starts the fetch and wires up reload. setData stores the
 * record, and both button handlers check it for null before acting on it. Saving downloads the
 * picture URL into the external storage root and reports the resulting path. Sharing builds a web
 * share from the record's URL, title, description and icon.
 */
package com.dw.localstoremerchant.ui.home.promotiondistribution;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.api.DownloadUtil;
import com.dw.localstoremerchant.bean.PromotionDistributionAdvertBean;
import com.dw.localstoremerchant.presenter.PromotionDistributionShareCollection;
import com.dw.localstoremerchant.widget.share.ShareSelector;
import com.dw.localstoremerchant.widget.share.ShareUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 推广分享界面
 */
public class PromotionDistributionShareActivity extends BaseMvpActivity<PromotionDistributionShareCollection.IView, PromotionDistributionShareCollection.Presenter> implements PromotionDistributionShareCollection.IView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Null until setData runs; savePic and shareInfo dereference it directly, so they are reached
     * only through onViewClicked after its null test.
     */
    private PromotionDistributionAdvertBean data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_promotion_distribution_share;
    }

    @Override
    public PromotionDistributionShareCollection.Presenter initPresenter() {
        return new PromotionDistributionShareCollection.Presenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // A reload from the error view sets Loading and then refetches, matching the first fetch
        // below.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getData();
        });
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getData();
    }

    @OnClick({R.id.tvSave, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSave:  //保存
                // Guards against clicks made before setData has delivered a record, for example
                // while loading or after a failed fetch.
                if (data != null) {
                    savePic();
                } else {
                    showWarningMessage("未能获取到正确数据");
                }
                break;
            case R.id.tvShare:  //分享
                if (data != null) {
                    shareInfo();
                } else {
                    showWarningMessage("未能获取到正确数据");
                }
                break;
        }
    }

    /**
     * 保存图片
     */
    private void savePic() {
        // The picture is downloaded from its URL into the external storage root, given with a
        // trailing slash as the target directory.
        DownloadUtil.getInstance().download(data.getPic(), Environment.getExternalStorageDirectory().getPath() + "/", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // The reported path is rebuilt from the same directory plus the name DownloadUtil
                // derives from the URL; the path argument is not used.
                showSuccessMessage("图片已保存:" + Environment.getExternalStorageDirectory().getPath() + "/" + DownloadUtil.getNameFromUrl(data.getPic()));
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                showSuccessMessage("图片保存失败");
            }
        });
    }

    /**
     * 选择分享方式
     */
    public void shareInfo() {
        // The selector is shown anchored to titleBar, and choosing a platform runs one share for
        // that SHARE_MEDIA type.
        ShareSelector shareSelector = new ShareSelector(activity);
        shareSelector.setOnItemClickListener(new ShareSelector.OnItemClickListener() {
            @Override
            public void onItemClick(SHARE_MEDIA type) {
                // Builds a web share from the stored record's link, title, description and icon,
                // calls ready(), then attaches the listener and sends to the chosen platform.
                ShareUtils.getInstance(activity)
                        .setWeb(data.getUrl())
                        .setTitle(data.getTitle())
                        .setDescription(data.getDesc())
                        .setThumb(data.getIcon()).ready()
                        .setUMShareListener(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Only a successful result shows a message; start, error and
                                // cancel callbacks do nothing.
                                showSuccessMessage("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).share(type);
            }
        }).show(titleBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to UMShareAPI, so shares that return through an activity
        // result can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setData(PromotionDistributionAdvertBean data) {
        // Marks the screen loaded and stores the record; from then on, both buttons act on it.
        loadingLayout.setStatus(LoadingLayout.Success);
        this.data = data;
        //加载分享图片
        ImageLoad.load(activity, iv, data.getPic(), R.drawable.ic_default_icon);
    }

    @Override
    public void error() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }
}
