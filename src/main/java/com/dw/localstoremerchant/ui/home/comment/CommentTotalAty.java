/*
 * Shows the store's rating summary: overall and per-aspect star scores, today's totals with good
 * and bad shares, a five-level star distribution and tag labels. initData fetches once, and
 * pull-to-refresh fetches again only while logged in. setData converts the bean's string fields to
 * numbers and drives every bar and label from them. The first load shows the base loading view,
 * and later loads use the swipe indicator. The detail link opens CommentListAty.
 */
package com.dw.localstoremerchant.ui.home.comment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CommentTotalBean;
import com.dw.localstoremerchant.presenter.CommentCollection;
import com.dw.localstoremerchant.widget.BGAProgressBar;
import com.dw.localstoremerchant.widget.StarBar;
import com.loper7.base.utils.StringUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentTotalAty extends BaseMvpActivity<CommentCollection.CommentTotalView, CommentCollection.CommentTotalPresenter> implements CommentCollection.CommentTotalView {

    @BindView(R.id.textView110)
    TextView  textView110;
    @BindView(R.id.textView108)
    TextView  textView108;
    @BindView(R.id.textView106)
    TextView  textView106;
    @BindView(R.id.textView109)
    TextView  textView109;
    @BindView(R.id.textView113)
    TextView  textView113;
    @BindView(R.id.view_detailedText)
    TextView  viewDetailedText;
    @BindView(R.id.one_progress)
    BGAProgressBar  oneProgress;
    @BindView(R.id.tow_progress)
    BGAProgressBar  towProgress;
    @BindView(R.id.three_progress)
    BGAProgressBar  threeProgress;
    @BindView(R.id.four_progress)
    BGAProgressBar  fourProgress;
    @BindView(R.id.five_progress)
    BGAProgressBar  fiveProgress;
    @BindView(R.id.tv_total_avg)
    TextView        tvTotalAvg;
    @BindView(R.id.shopComment_star_goods)
    StarBar         shopCommentStarGoods;
    @BindView(R.id.shopComment_star_service)
    StarBar         shopCommentStarService;
    @BindView(R.id.tv_today_count)
    TextView        tvTodayCount;
    @BindView(R.id.tv_today_good)
    TextView        tvTodayGood;
    @BindView(R.id.tv_today_bad)
    TextView        tvTodayBad;
    @BindView(R.id.today_countprogress)
    BGAProgressBar  todayCountprogress;
    @BindView(R.id.today_badprogress)
    BGAProgressBar  todayBadprogress;
    @BindView(R.id.today_goodprogress)
    BGAProgressBar  todayGoodprogress;
    @BindView(R.id.labels)
    LabelsView   labels;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_one)
    TextView    tvOne;
    @BindView(R.id.tv_two)
    TextView    tvTwo;
    @BindView(R.id.tv_three)
    TextView    tvThree;
    @BindView(R.id.tv_four)
    TextView    tvFour;
    @BindView(R.id.tv_five)
    TextView    tvFive;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_comment;
    }

    @Override
    protected void initData() {
        presenter.getData();
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("店铺评价");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void initListener() {
        viewDetailedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHelper.forward(CommentListAty.class);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When not logged in, no request is made, so the spinner is stopped here;
                // otherwise hideLoading would never run to clear it.
                if(LoginManager.getInstance().isLogin()){
                    presenter.getData();
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void setData(CommentTotalBean data) {

        // All numeric fields arrive as strings and must parse, or Float.parseFloat and
        // Integer.parseInt throw NumberFormatException. The overall score is the mean of the goods
        // and service averages; e.g. 4.5 and 3.9 give 4.2, shown with one decimal.
        float scoure = (Float.parseFloat(data.getAvg()) + Float.parseFloat(data.getService_avg()))/2;
        tvTotalAvg.setText(StringUtils.float2String(scoure,"##0.0"));
        shopCommentStarGoods.setStarMark(Float.parseFloat(data.getAvg()));
        shopCommentStarService.setStarMark(Float.parseFloat(data.getService_avg()));

        int Countprogress = 0;
        int Badprogress=0;
        int Goodprogress=0;

        // With zero reviews today, all three bars stay at 0 and the text views keep their previous
        // values.
        if(Integer.parseInt(data.getTodayTotal())!=0){
            Countprogress = 100;
            // The Float operand makes the division floating point before scaling, and the cast
            // truncates; e.g. 1 bad of 8 gives 12 and 6 good of 8 gives 75.
            Badprogress = (int)(Float.valueOf(data.getBadTotal())/Integer.parseInt(data.getTodayTotal()) * 100);
            Goodprogress = (int)(Float.valueOf(data.getGoodTotal())/Integer.parseInt(data.getTodayTotal()) * 100);
            tvTodayCount.setText(data.getTodayTotal());
            tvTodayGood.setText(data.getGoodTotal());
            tvTodayBad.setText(data.getBadTotal());
        }

        todayCountprogress.setProgress(Countprogress);
        todayBadprogress.setProgress(Badprogress);
        todayGoodprogress.setProgress(Goodprogress);

        int one = Integer.parseInt(data.getOneStar());
        int two = Integer.parseInt(data.getTwoStar());
        int three = Integer.parseInt(data.getThreeStar());
        int four = Integer.parseInt(data.getFourStar());
        int five = Integer.parseInt(data.getFiveStar());
        // Each star bar's maximum is the total of all five counts, so a bar shows that level's
        // share; e.g. counts 1, 0, 2, 3, 4 give a maximum of 10 and the five-star bar at 4 of 10.
        int totalscoure = one+two+three+four+five;

        oneProgress.setMax(totalscoure);
        towProgress.setMax(totalscoure);
        threeProgress.setMax(totalscoure);
        fourProgress.setMax(totalscoure);
        fiveProgress.setMax(totalscoure);
        oneProgress.setProgress(one);//设置当前progress
        towProgress.setProgress(two);
        threeProgress.setProgress(three);
        fourProgress.setProgress(four);
        fiveProgress.setProgress(five);

        tvOne.setText(data.getOneStar());
        tvTwo.setText(data.getTwoStar());
        tvThree.setText(data.getThreeStar());
        tvFour.setText(data.getFourStar());
        tvFive.setText(data.getFiveStar());

        List<CommentTotalBean.Mark> tags = data.getTags();
        ArrayList<String> arraylist = new ArrayList<>();
        // Each label reads the tag text followed by a space and its count; getTags() must be
        // non-null.
        for (int i = 0; i <tags.size() ; i++) {
            arraylist.add(tags.get(i).tags+" "+tags.get(i).count);
        }
        labels.setLabels(arraylist);
    }

    @Override
    public CommentCollection.CommentTotalPresenter initPresenter() {
        return new CommentCollection.CommentTotalPresenter();
    }

    @Override
    public void showLoading() {
        // isFirst is checked so the first load uses the base loading view, while later loads only
        // turn on the swipe indicator if it is not already showing.
        if(isFirst){
            super.showLoading();
        }else {
            if(!swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Clears the swipe indicator as well as the base loader, because either one may be showing
        // depending on which path showLoading took.
        swipeRefreshLayout.setRefreshing(false);
    }
}
