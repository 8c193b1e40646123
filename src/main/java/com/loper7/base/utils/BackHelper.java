/*
 * Navigation wrapper for an activity or a fragment. Every start first closes the keyboard on the
 * stored activity. It then launches through the fragment when one was given, so results come back
 * to the fragment, and otherwise through the activity. The key/value overloads build an Intent
 * with one extra and pass it to forward(Intent) or forward(Intent, int). The AndFinish and
 * backward methods then finish the stored activity. Two static helpers apply slide transitions.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.loper7.base.R;

import java.io.Serializable;

/**
 *     activity启动方法
 */
public class BackHelper {

   private Activity mActivity;
   private Fragment mFragment;

   public BackHelper(Activity activity) {
      this.mActivity = activity;
   }

   public BackHelper(Fragment fragment) {
      // The activity is captured once, at construction. BaseFragment builds this in onCreate,
      // while the fragment is attached.
      this.mActivity = fragment.getActivity();
      this.mFragment = fragment;
   }
   public Context getContext(){
      return mActivity;
   }
   /**
    * @param target
    *            跳转Activity
    */
   public void forward(Class<?> target) {
      KeyboardUtil.closeKeyboard(mActivity);
      // Starting through the fragment delivers results to the fragment's onActivityResult rather
      // than the activity's.
      if (mFragment != null) {
         mFragment.startActivity(new Intent(mActivity, target));
      }else {
         mActivity.startActivity(new Intent(mActivity, target));
      }
   }

   /**
    * @param target
    *            跳转Activity
    * @param key
    * @param value
    */
   public void forward(Class<?> target, String key, int value) {
      Intent it = new Intent(mActivity, target);
      // The value is stored as an int extra, so the target reads it with getIntExtra.
      it.putExtra(key, value);
      forward(it);
   }

   /**
    * @param target
    *            跳转Activity
    * @param key
    * @param value
    */
   public void forward(Class<?> target, String key, String value) {
      Intent it = new Intent(mActivity, target);
      it.putExtra(key, value);
      forward(it);
   }

   public void forward(Class<?> target, String key, String value,
         int requestCode) {
      Intent it = new Intent(mActivity, target);
      it.putExtra(key, value);
      forward(it, requestCode);
   }

   /**
    * @param target
    *            跳转Activity
    * @param key
    * @param value
    *            Serializable类型的值
    */
   public void forwardSerializable(Class<?> target, String key,
         Serializable value) {
      Intent it = new Intent(mActivity, target);
      it.putExtra(key, value);
      forward(it);
   }

   public void forwardSerializable(Class<?> target, String key,
         Serializable value, int requestCode) {
      Intent it = new Intent(mActivity, target);
      it.putExtra(key, value);
      forward(it, requestCode);
   }

   public void forward(Class<?> target, int requestCode) {
      // Uses the fragment's context when a fragment was given, otherwise the activity.
      forward(new Intent(mFragment==null?mActivity:mFragment.getContext(), target), requestCode);
   }

   public void forwardAndFinish(Intent it) {
      forward(it);
      // The new activity is started first and the current one is finished after.
      mActivity.finish();
   }

   public void forward(Intent it) {
      KeyboardUtil.closeKeyboard(mActivity);
      if (mFragment != null) {
         mFragment.startActivity(it);
      }else {
         mActivity.startActivity(it);
      }
   }

   public void forward(Intent it, int requestCode) {
      KeyboardUtil.closeKeyboard(mActivity);
      if (mFragment != null) {
         mFragment.startActivityForResult(it, requestCode);
      }else {
         mActivity.startActivityForResult(it, requestCode);
      }
   }

   /**
    * @param target
    *            跳转并销毁Activity
    */
   public void forwardAndFinish(Class<?> target) {
      forward(target);
      mActivity.finish();
   }

   public void backward() {
      KeyboardUtil.closeKeyboard(mActivity);
      mActivity.finish();
   }

   /**
    * Does the same as forwardAndFinish(Class): it starts target and then finishes the current
    * activity.
    */
   public void backwardAndFinish(Class<?> target) {
      KeyboardUtil.closeKeyboard(mActivity);
      if (mFragment != null) {
         mFragment.startActivity(new Intent(mActivity, target));
      }else {
         mActivity.startActivity(new Intent(mActivity, target));
      }
      mActivity.finish();
   }

   /**
    * overridePendingTransition takes effect only when called right after startActivity or finish.
    */
   public static void executeForwardAnim(Activity activity) {
      activity.overridePendingTransition(R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);
   }

   public static void executeBackwardAnim(Activity activity) {
      activity.overridePendingTransition(R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
   }
}
