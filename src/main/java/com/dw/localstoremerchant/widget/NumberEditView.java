/*
 * Counter widget with plus and minus buttons around a number field, keeping the count in num
 * between minnum and maxnum. Button clicks, setNum and the bound setters change num and then call
 * show, which writes it into the field and hides the field and the minus button at zero. Since
 * show calls setText, each refresh also runs the text watcher, which parses the field back into
 * num, sets the minus button's drawable and reports the raw text. Typed input, once enabled, goes
 * through the same watcher.
 */
package com.dw.localstoremerchant.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.localstoremerchant.R;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.UIHelper;

/**
 * 带+ - 的编辑view
 */

public class NumberEditView extends LinearLayout implements View.OnClickListener {

    /**
     * Inflated layout root, added as a child of this LinearLayout in initView.
     */
    private View mView;
    private Context mContext;//上下文

    private LinearLayout linear_bg;//背景样式
    private TextView txt_add,txt_cut;//加减按钮
    private EditText edit_num;//输入的数量
    /**
     * Empty means the add button shows no toast at the limit; setMaxnum(int) fills in a default
     * message.
     */
    private String maxAlert = "";   // 超过最大时的提示语

    /**
     * Current count, written by button clicks, setNum, the bound setters and the text watcher, and
     * displayed by show.
     */
    private int num = 0;//默认数量
    /**
     * onClick only increments while maxnum is above 0, so a maximum of 0 or less blocks the add
     * button; setNum also clamps to it.
     */
    private int maxnum = 999999;//默认最大值
    /**
     * Lower bound for setNum and the minus button; the text watcher stores typed values without
     * clamping to it.
     */
    private int minnum = 0;//默认最小值

    //自定义接口监听
    private NumAddOrCutListener numAddOrCutListener;
    private OnTddTextChangedListener onTddTextChangedListener;

    public NumberEditView(Context context) {
        super(context);
        initView(context);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context){

        this.mContext = context;

        // Inflated with no parent, so the root's own layout params are not applied; explicit
        // wrap_content params are set before adding it.
        mView = LayoutInflater.from(context).inflate(R.layout.view_add_or_cut, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(lp);
        this.addView(mView);

        linear_bg = (LinearLayout) mView.findViewById(R.id.addOrCut_linear_bg);
        txt_add = (TextView) mView.findViewById(R.id.addOrCut_txt_add);
        txt_cut = (TextView) mView.findViewById(R.id.addOrCut_txt_cut);
        edit_num = (EditText) mView.findViewById(R.id.addOrCut_txt_num);

        //两个按钮监听
        txt_add.setOnClickListener(this);
        txt_cut.setOnClickListener(this);
        //默认不允许输入
        isPermitInput(false);
        //初始化显示
        show(num);

        // Registered after the first show call, so the initial setText does not reach the watcher;
        // from then on every show call fires it too.
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or whitespace-only field counts as 0, for example after the user clears
                // it.
                if (edit_num.getText().toString().trim().equals("")){
                    num = 0;
                }else{
                    try {
                        // The parsed value is stored as-is, without clamping to minnum or maxnum.
                        num = Integer.parseInt(edit_num.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // Text that is not a valid int keeps the previous count.
                    }
                }

                // The minus button gets the other drawable when num is at or below minnum, for
                // example num 0 with minnum 0.
                HUtil.setTextViewDrawable(getContext(), txt_cut, num <= minnum ? R.mipmap.ic_number_uncut_ : R.mipmap.ic_number_cut, 0, 0);

                // Reports the raw field text rather than num, so text that failed to parse is
                // still passed on.
                if (onTddTextChangedListener != null){
                    onTddTextChangedListener.onChanged(edit_num.getText().toString());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addOrCut_txt_add:
                // Adds one only below the maximum, e.g. num 4 with maxnum 5 becomes 5 and the next
                // click goes to the alert branch; the listener is told only when a step was added.
                if(maxnum > 0 && num < maxnum){
                    num++;
                    if(numAddOrCutListener != null){
                        numAddOrCutListener.getAddNowNum(num);
                    }
                }else {
                    if (!TextUtils.isEmpty(maxAlert)) {
                        UIHelper.makeToast(getContext(), maxAlert).showWarning();
                    }
                }

                break;
            case R.id.addOrCut_txt_cut:
                // Stops at minnum, but the listener below is still called when nothing was
                // subtracted, reporting the unchanged value.
                if(num>minnum){
                    num--;
                }
                if(numAddOrCutListener != null){
                    numAddOrCutListener.getcutNowNum(num);
                }
                break;
        }



        // Refreshes the display after either button; the setText inside re-enters the text
        // watcher, which parses the same value again.
        show(num);
    }

    /**
     * Only zero hides the field and the minus button, and INVISIBLE keeps their space, so the plus
     * button does not move; a nonzero minnum never triggers the hidden state.
     */
    private void show(int num){
        edit_num.setText(num + "");
        if(num == 0){
            edit_num.setVisibility(INVISIBLE);
            txt_cut.setVisibility(INVISIBLE);
            linear_bg.setBackgroundResource(R.color.colorTransparent);
        }else{
            edit_num.setVisibility(VISIBLE);
            txt_cut.setVisibility(VISIBLE);
            linear_bg.setBackgroundResource(R.color.colorTransparent);
        }
    }


    /**
     * 获取-当前数量
     * @return  (int)当前数量
     */
    public int getNum() {
        return num;
    }

    /**
     * 设置-当前数量
     * @param num  当前数量
     */
    public void setNum(int num) {
        // Clamps into the range, e.g. setNum(-3) with minnum 0 gives 0; NumAddOrCutListener is not
        // called, but the text watcher runs through show.
        if(num < minnum){
            this.num = minnum;
        }else if(num > maxnum){
            this.num = maxnum;
        }else{
            this.num = num;
        }
        show(this.num);
    }


    public EditText getEdit_num() {
        return edit_num;
    }

    public void setEdit_num(EditText edit_num) {
        this.edit_num = edit_num;
    }

    /**
     * 添加，减少 数量的监听
     * @param numAddOrCutListener
     */
    public void setNumAddOrCutListener(NumAddOrCutListener numAddOrCutListener) {
        this.numAddOrCutListener = numAddOrCutListener;
    }

    public void setOnTddTextChangedListener(OnTddTextChangedListener onTddTextChangedListener) {
        this.onTddTextChangedListener = onTddTextChangedListener;
    }

    /**
     * 是否允许输入
     */
    public void isPermitInput(boolean isEnabled){
        // Only the text field is enabled or disabled; the plus and minus buttons stay active
        // either way.
        edit_num.setEnabled(isEnabled);
    }

    /**
     * 获取-最小值
     * @return  (int)最小值
     */
    public int getMinnum() {
        return minnum;
    }

    /**
     * 设置-最小值（默认是0）
     * @param minnum  -最小值
     */
    public void setMinnum(int minnum) {
        // Raising the minimum above num pulls num up through setNum, which also refreshes the
        // display; lowering it leaves num unchanged.
        this.minnum = minnum;
        if(num < minnum){
            num = minnum;
            setNum(num);
        }
    }

    /**
     * 获取-最大值
     * @return  (int)最大值
     */
    public int getMaxnum() {
        return maxnum;
    }

    /**
     * 设置-最大值
     * @param maxnum    -最大值
     * @param alert     -超过之后的提示语
     */
    public void setMaxnum(int maxnum, String alert) {
        // The alert is stored even when num is within range; a lower maximum pulls num down via
        // setNum, e.g. num 8 with setMaxnum(5) becomes 5.
        this.maxnum = maxnum;
        this.maxAlert = alert;
        if(num > maxnum){
            num = maxnum;
            setNum(num);
        }
    }

    public void setMaxnum(int maxnum) {
        // Uses a fixed warning text as the alert, so the add button always toasts at the limit.
        this.setMaxnum(maxnum, "已达库存上限");
    }

    //添加，减少 数量的监听
    public interface NumAddOrCutListener {
        //添加
        public void getAddNowNum(int num);
        //减少
        public void getcutNowNum(int num);
    }

    /**
     * Receives the field's raw text after every change, including changes made by show.
     */
    public interface OnTddTextChangedListener {
        public void onChanged(String content);
    }
}
