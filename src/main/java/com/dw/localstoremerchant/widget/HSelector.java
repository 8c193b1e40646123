/*
 * Builds and shows the app's modal dialogs: text input, confirm/cancel choice, single-button
 * alert, image preview, phone-call confirmation, payment password entry, and date and time-range
 * pickers. Each public method inflates a layout, sizes its root to 80% of the screen width, wraps
 * it in an AlertDialog, wires click handlers that close the dialog, and passes results to a
 * callback from the nested DialogListener interfaces. The three date pickers share the static
 * startTime and endTime fields and reset them on every call. The shorter overloads only fill in
 * default button labels and cancelability, then delegate to the full versions.
 */
package com.dw.localstoremerchant.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dw.localstoremerchant.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.UIHelper;
import com.loper7.base.utils.img.ImageLoad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers only; no instance state, apart from the two static date strings that the date
 * pickers share.
 */
public class HSelector {
    /**
     * Shows a single-line input dialog; cancelable controls both the back key and taps outside the
     * dialog, and onCancel is optional.
     */
    public static void input(final Context context, boolean cancelable, String title,
                             String cancel, String submit, String hint,
                             final DialogListener.OnInputFinish onClick,
                             final DialogListener.OnClick onCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_input, null);
        // The dialog root width is 80% of the device width, e.g. 1080 px gives (int)(1080 * 0.8) =
        // 864 px; every dialog in this class repeats this sizing.
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The view is set on the builder before create(), so the returned dialog already holds the
        // inflated layout that the findViewById calls below search.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (cancelable).create();
        dialog.setCanceledOnTouchOutside(cancelable);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_input_title);
        final EditText et = (EditText) view.findViewById(R.id.dialog_input_et);
        TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_input_cancel);
        TextView tv_submit = (TextView) view.findViewById(R.id.dialog_input_submit);

        tv_title.setText(title);
        et.setHint(hint);
        tv_cancel.setText(cancel);
        tv_submit.setText(submit);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the callback runs, so onCancel sees a closed
                // dialog.
                dialog.cancel();
                if (onCancel != null) {
                    onCancel.onClick();
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the text is checked, so an empty entry shows the
                // warning toast and onInputFinish is not called; when onClick is null, neither
                // branch runs.
                dialog.cancel();
                if (onClick != null && TextUtils.isEmpty(et.getText().toString())) {
                    UIHelper.makeToast(context, "请输入内容").showWarning();
                } else if (onClick != null) {
                    onClick.onInputFinish(et.getText().toString());
                }
            }
        });
        dialog.show();
    }

    /**
     * Convenience overload with a fixed cancel label and no cancel callback.
     */
    public static void input(Context context, boolean cancelable, String title,
                             String submit, String hint,
                             final DialogListener.OnInputFinish onClick) {
        input(context, cancelable, title, "取消", submit, hint, onClick, null);
    }

    /**
     * Full confirm/cancel dialog; both callbacks may be null, and each button closes the dialog
     * before its callback runs.
     */
    public static void choose(final Context context, boolean cancelable, final String content,
                              final String cancel, final String submit,
                              final DialogListener.OnClick onClick,
                              final DialogListener.OnClick onCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (cancelable).create();
        dialog.setCanceledOnTouchOutside(cancelable);

        TextView tv_content = (TextView) view.findViewById(R.id.dialog_select_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) view.findViewById(R.id.dialog_select_submit);

        tv_content.setText(content);
        tv_cancel.setText(cancel);
        tv_submit.setText(submit);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (onCancel != null) {
                    onCancel.onClick();
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (onClick != null) {
                    onClick.onClick();
                }
            }
        });
        dialog.show();
    }

    /**
     * The overloads below are always cancelable (except the last, which takes it as a parameter),
     * never pass a cancel callback unless one is given, and fill in the default cancel/confirm
     * labels.
     */
    public static void choose(final Context context, String content,
                              String cancel, String submit, final DialogListener.OnClick onClick) {
        choose(context, true, content, cancel, submit, onClick, null);
    }

    public static void choose(final Context context, String content,
                              DialogListener.OnClick yes) {
        choose(context, true, content, "取消", "确认", yes, null);
    }

    public static void choose(final Context context, String content,
                              String submit, DialogListener.OnClick yes) {
        choose(context, true, content, "取消", submit, yes, null);
    }

    public static void choose(final Context context, String content,
                              DialogListener.OnClick onClick,
                              DialogListener.OnClick onCancel) {
        choose(context, true, content, "取消", "确认", onClick, onCancel);
    }

    public static void choose(Context context, boolean cancelable, String content,
                              DialogListener.OnClick onClick,
                              DialogListener.OnClick onCancel) {
        choose(context, cancelable, content, "取消", "确认", onClick, onCancel);
    }

    /**
     * Single-button alert that cannot be dismissed with the back key or by tapping outside; only
     * the submit button closes it.
     */
    public static void alert(Context context, String content, String submit,
                             final DialogListener.OnClick onClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (false).create();
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_content = (TextView) view.findViewById(R.id.dialog_select_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) view.findViewById(R.id.dialog_select_submit);
        // Reuses the choice layout, hiding the cancel button and its separator so only the submit
        // button stays visible.
        view.findViewById(R.id.dialog_select_border).setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);

        tv_content.setText(content);
        tv_submit.setText(submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other dialogs, this one runs the callback before closing, so onClick
                // still sees the dialog on screen.
                if (onClick != null) {
                    onClick.onClick();
                }
                dialog.cancel();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Alert with the default confirm label and no callback; the button just closes the dialog.
     */
    public static void alert(Context context, String content) {
        alert(context, content, "确认", null);
    }

    /**
     * Image preview dialog that can be dismissed; tapping anywhere on the inflated root also
     * closes it.
     */
    public static void showImg(Context context, String imgPath) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_img, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (true).create();
        dialog.setCanceledOnTouchOutside(true);

        ImageView imageView = (ImageView) view.findViewById(R.id.img_code);

        // imgPath is passed unchanged to ImageLoad, which fills the ImageView.
        ImageLoad.load(context, imageView, imgPath);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();

    }

    /**
     * Asks for confirmation, then places a call to tel; the number is appended to a "tel:" URI
     * without any checks.
     */
    public static void cell(final Context context, final String tel) {
        choose(context, "拨打电话：" + tel, "取消", "拨打", new DialogListener.OnClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                String url = "tel:" + tel;
                Uri data = Uri.parse(url);
                intent.setData(data);
                // ACTION_CALL is only started when CALL_PHONE is already granted; otherwise
                // confirming does nothing and no permission request is made here.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * Payment password dialog that cannot be dismissed with back or an outside tap; onPassword
     * must not be null, since both its methods are called without a check.
     */
    public static void payPassword(final Context context, final DialogListener.OnPassword onPassword) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_pay_pwd, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (false).create();
        dialog.setCanceledOnTouchOutside(false);

        PayPwdEditText payPwdEditText = (PayPwdEditText) view.findViewById(R.id.ppe_pwd);
        payPwdEditText.initStyle(R.drawable.shape_bg_fang_gary, 6, 0.6f, R.color
                .colorGaryDark, R.color.colorTextBlack, 20);
        // The listener fires when PayPwdEditText reports its entry finished; the dialog is
        // cancelled first and then passed to onPasswordFinish already closed.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                dialog.cancel();
                onPassword.onPasswordFinish(dialog, str);
            }
        });

        TextView tv_cance = (TextView) view.findViewById(R.id.dialog_select_cancel);
        tv_cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        // The forget link closes the dialog before calling onForget, so the caller can open its
        // own screen without this dialog on top.
        TextView tvForget = (TextView) view.findViewById(R.id.ppe_forget);
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                onPassword.onForget();
            }
        });

        // setFocus runs after show() so the password field gets focus once the dialog window
        // exists.
        dialog.show();
        payPwdEditText.setFocus();
    }

    /**
     * Shared by chooseDate, chooseSingleDate and chooseSingleDateNoDay; each resets both fields on
     * entry, so a newer dialog overwrites whatever an older one left behind.
     */
    private static String startTime = null;
    private static String endTime = null;

    /**
     * Two-step range picker in one dialog: the first submit records the start date, the second
     * records the end date and reports both; dates after today cannot be chosen.
     */
    public static void chooseDate(final Context context, final DialogListener.OnChooseTime chooseTime) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (true).create();
        dialog.setCanceledOnTouchOutside(true);

        // An empty startTime tells the submit handler that the first step is still pending, so the
        // reset is what makes every new dialog begin at the start-date step.
        startTime = "";
        endTime = "";

        final TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = (TextView) view.findViewById(R.id.dialog_select_submit);
        final TextView tvTitle = (TextView) view.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dialog_select_datePicker);

        tvTitle.setText("选择开始日期");
        tv_cancel.setText("取消");
        tv_submit.setText("下一步");

        //只能选择当前时间之前
        datePicker.setMaxDate(System.currentTimeMillis());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branch on step: an empty startTime means this click confirms the start date,
                // otherwise it confirms the end date.
                if (TextUtils.isEmpty(startTime)) {
                    tvTitle.setText("选择结束日期");
                    tv_submit.setText("确定");
                    // Month and day are not zero-padded here, e.g. month index 2 and day 5 give
                    // "...-3-5"; DatePicker months are zero-based, hence the +1.
                    startTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                    //结束时间不能小于开始时间
                    Date date = stringToDate(startTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                    // Setting the start date, at midnight, as the minimum keeps the end date from
                    // falling before it; the picker keeps its earlier maximum of today.
                    datePicker.setMinDate(date.getTime());

                } else {
                    dialog.cancel();
                    // endTime uses the same unpadded format as startTime, so the callback gets two
                    // strings in matching format.
                    endTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                    //回掉方法
                    if (chooseTime != null) {
                        chooseTime.onChooseTime(startTime, endTime);
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * Values for limitType; NONE, and any value other than UP or DOWM, leaves the picker without a
     * minimum or maximum.
     */
    public static final int NONE = 0;//没有限制
    public static final int UP = 1;//只能选择当前时间之后
    public static final int DOWM = 2;//只能选择当前时间之前

    /**
     * @param context    上下文
     * @param limitType  限制类型NONE UP DOWM
     * @param chooseTime 选择完成回调
     */
    public static void chooseSingleDate(final Context context, final int limitType,
                                        final DialogListener.OnChooseSingleTime chooseTime) {
        // Uses the same layout as chooseDate but confirms in one step and returns a zero-padded
        // date string.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (true).create();
        dialog.setCanceledOnTouchOutside(true);

        startTime = "";
        endTime = "";

        final TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = (TextView) view.findViewById(R.id.dialog_select_submit);
        final TextView tv_title = (TextView) view.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dialog_select_datePicker);

        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一个日期");

        // The limit is the current moment: UP makes now the earliest selectable date, DOWM makes
        // it the latest.
        Date date = new Date();
        switch (limitType) {
            case UP:
                datePicker.setMinDate(date.getTime());
                break;
            case DOWM:
                datePicker.setMaxDate(date.getTime());
                break;
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Month and day are padded to two digits, e.g. month index 2 gives "03" and day 15
                // stays "15"; the result is stored in the shared startTime before the callback
                // receives it.
                startTime = datePicker.getYear() + "-" +
                        (datePicker.getMonth() + 1 > 9 ? (datePicker.getMonth() + 1) : ("0" + (datePicker.getMonth() + 1))) + "-" +
                        (datePicker.getDayOfMonth() > 9 ? datePicker.getDayOfMonth() : ("0" + datePicker.getDayOfMonth()));
                //回掉方法
                if (chooseTime != null) {
                    chooseTime.onChooseSingleTime(startTime);
                }
            }
        });
        dialog.show();
    }

    /**
     * @param context    上下文
     * @param limitType  时间限制
     * @param chooseTime 回调
     * @desc 选择一个月份
     */
    public static void chooseSingleDateNoDay(final Context context, final int limitType,
                                             final DialogListener.OnChooseSingleTime chooseTime) {
        // Month-oriented variant of chooseSingleDate: it differs only in the title and in hiding
        // one part of the picker's internal view tree.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (true).create();
        dialog.setCanceledOnTouchOutside(true);

        startTime = "";
        endTime = "";

        final TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = (TextView) view.findViewById(R.id.dialog_select_submit);
        final TextView tv_title = (TextView) view.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dialog_select_datePicker);

        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一个月份");
        if (datePicker != null) {
            // Walks the DatePicker's own child views and hides the child at index 2 of its first
            // nested group; this relies on the platform's internal layout of the widget.
            ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
            ViewGroup pickerTop = (ViewGroup) rootView.getChildAt(0);
            pickerTop.getChildAt(2).setVisibility(View.GONE);
        }

        // Same limit handling as chooseSingleDate, applied after the view change above.
        Date date = new Date();
        switch (limitType) {
            case UP:
                datePicker.setMinDate(date.getTime());
                break;
            case DOWM:
                datePicker.setMaxDate(date.getTime());
                break;
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // The string still includes the padded day, in the same year-month-day format as
                // chooseSingleDate.
                startTime = datePicker.getYear() + "-" +
                        (datePicker.getMonth() + 1 > 9 ? (datePicker.getMonth() + 1) : ("0" + (datePicker.getMonth() + 1))) + "-" +
                        (datePicker.getDayOfMonth() > 9 ? datePicker.getDayOfMonth() : ("0" + datePicker.getDayOfMonth()));
                //回掉方法
                if (chooseTime != null) {
                    chooseTime.onChooseSingleTime(startTime);
                }
            }
        });
        dialog.show();
    }

    /**
     * Picks a start and end time of day in 24-hour form; start and end must be "hour:minute"
     * strings, since each is split on ':' and parsed with Integer.parseInt, which throws on any
     * other shape.
     */
    @SuppressLint("NewApi")
    public static void chooseTimeFrame(final Context context, String start,
                                       String end, final DialogListener.OnChooseTime onChooseTime) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_time, null);
        int mobileWidth = DisplayUtil.getMobileWidth(context);
        int width = (int) (mobileWidth * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (true).create();
        dialog.setCanceledOnTouchOutside(true);

        final TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = (TextView) view.findViewById(R.id.dialog_select_submit);
        final TextView tv_title = (TextView) view.findViewById(R.id.dialog_select_title);
        final TimePicker startTimePicker = (TimePicker) view.findViewById(R.id.dialog_select_s_timePicker);
        // Both pickers use 24-hour mode so hours run 0 to 23 and compare directly in the check
        // below.
        startTimePicker.setIs24HourView(true);
        //初始化时间
        startTimePicker.setCurrentHour(Integer.parseInt(start.split(":")[0]));
        startTimePicker.setCurrentMinute(Integer.parseInt(start.split(":")[1]));

        final TimePicker endTimePicker = (TimePicker) view.findViewById(R.id.dialog_select_e_timePicker);
        endTimePicker.setIs24HourView(true);
        // The end picker starts from the end string, parsed the same way as start.
        endTimePicker.setCurrentHour(Integer.parseInt(end.split(":")[0]));
        endTimePicker.setCurrentMinute(Integer.parseInt(end.split(":")[1]));

        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一段时间");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A later start hour is rejected; the dialog stays open and the title shows the
                // error instead.
                if (startTimePicker.getCurrentHour() > endTimePicker.getCurrentHour()) {
                    tv_title.setText("结束时间必须大于开始时间");

                } else if (startTimePicker.getCurrentHour() == endTimePicker.getCurrentHour()
                        && startTimePicker.getCurrentMinute() >= endTimePicker.getCurrentMinute()) {
                    // With equal hours the end minute must be strictly greater, e.g. 10:30 to
                    // 10:30 is rejected while 10:29 to 10:30 is accepted.
                    tv_title.setText("结束时间必须大于开始时间");

                } else {
                    dialog.cancel();

                    // These locals hide the static fields of the same names, so this method never
                    // touches the shared date state; hour 9 and minute 5 become "09:05".
                    String startTime = (startTimePicker.getCurrentHour() < 10 ? "0" + startTimePicker.getCurrentHour() : startTimePicker.getCurrentHour()) + ":"
                            + (startTimePicker.getCurrentMinute() < 10 ? "0" + startTimePicker.getCurrentMinute() : startTimePicker.getCurrentMinute());
                    String endTime = (endTimePicker.getCurrentHour() < 10 ? "0" + endTimePicker.getCurrentHour() : endTimePicker.getCurrentHour()) + ":"
                            + (endTimePicker.getCurrentMinute() < 10 ? "0" + endTimePicker.getCurrentMinute() : endTimePicker.getCurrentMinute());

                    // onChooseTime is called without a null check, so callers must always supply
                    // it.
                    onChooseTime.onChooseTime(startTime, endTime);
                }

            }
        });
        dialog.show();
    }

    /**
     * Parses strTime with a new SimpleDateFormat in the default locale and returns null if parsing
     * fails, after printing the stack trace.
     */
    private static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);

        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Callback types for the dialogs above; each is called after its dialog has been cancelled,
     * except the alert's OnClick, which runs before.
     */
    public interface DialogListener {
        interface OnClick {
            void onClick();
        }

        interface OnInputFinish {
            void onInputFinish(String input);
        }

        /**
         * onPasswordFinish receives the dialog that has already been cancelled, and onForget is
         * called when the forget link is tapped.
         */
        interface OnPassword {
            void onPasswordFinish(AlertDialog dialog, String password);

            void onForget();
        }

        /**
         * Receives start and end strings: unpadded dates from chooseDate, zero-padded "HH:mm"
         * times from chooseTimeFrame.
         */
        interface OnChooseTime {
            void onChooseTime(String start, String end);
        }

        /**
         * Receives one zero-padded year-month-day string from either single-date picker.
         */
        interface OnChooseSingleTime {
            void onChooseSingleTime(String time);
        }
    }
}
