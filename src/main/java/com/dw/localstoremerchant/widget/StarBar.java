/*
 * Star rating view that draws starCount empty stars in a row and paints the filled part over them
 * with a bitmap shader. The mark comes from setStarMark or from touch; it is rounded to tenths, or
 * up to a whole star in integer mode, then passed to the listener and redrawn. onDraw paints the
 * filled area by moving the canvas one star step at a time, so the shader bitmap moves with each
 * rectangle. The size is fixed by starSize, starCount and starDistance, not by the parent's
 * constraints.
 */
package com.dw.localstoremerchant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dw.localstoremerchant.R;

public class StarBar extends View{

	private Paint paint ;
	private Drawable starEmptyDrawable;
	private Bitmap starFillBitmap ;
	private int starDistance = 0; //星星的间距
	private int starCount = 5; //星星的数量
	private float starMark = 0; //0--5之间
	private int starSize; //星星的大小
	private OnStarChangeListener onStarChangeListener; //星星改变的监听
	private boolean integerMark = false; //是否只允许整数评分
	private boolean isCanChange = true; //用户能否改变星星

	public StarBar(Context context) {
		super(context);
	}

	public StarBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index from the RatingBar styleable; starSize is read before the
		// fill drawable so that drawableToBitmap can size the bitmap with it.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
		starDistance = (int) mTypedArray.getDimension(3, 0);
		starSize = (int) mTypedArray.getDimension(6, 20);
		starCount = mTypedArray.getInteger(2, 5);
		starEmptyDrawable = mTypedArray.getDrawable(4);
		starFillBitmap = drawableToBitmap(mTypedArray.getDrawable(5));
		integerMark = mTypedArray.getBoolean(0, false);
		isCanChange = mTypedArray.getBoolean(1, true);
		mTypedArray.recycle();
		// init builds the shader from starFillBitmap, so it must run after the attributes are
		// read; the one-argument constructor skips it and leaves paint null, and onDraw then
		// returns early because the bitmap is null too.
		init(context);
	}

	private void init(Context context){
		setClickable(true);
		paint=new Paint();
		paint.setAntiAlias(true);
		if (starFillBitmap != null) {
			paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
	}


	public void setIntegerMark(boolean integerMark) {
		this.integerMark = integerMark;
	}

	public void setCanChange(boolean canChange) {
		this.isCanChange = canChange;
	}

	public void setStarMark(float mark){
		if (integerMark) {
			// Integer mode rounds up, e.g. 2.1 becomes 3; otherwise the mark is rounded to tenths,
			// e.g. 2.34 becomes 2.3.
			starMark = (int)Math.ceil(mark);
		} else {
			starMark = Math.round(mark * 10) * 1f / 10;
		}

		if(onStarChangeListener!=null){
			onStarChangeListener.onStarChange(starMark);
		}
		invalidate();
	}

	/**
	 * Same rounding and listener call as the float overload, for double input.
	 */
	public void setStarMark(double mark){
		if (integerMark) {
			starMark = (int)Math.ceil(mark);
		} else {
			starMark = Math.round(mark * 10) * 1f / 10;
		}

		if(onStarChangeListener!=null){
			onStarChangeListener.onStarChange(starMark);
		}
		invalidate();
	}

	public float getStarMark(){
		return starMark;
	}

	public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
		this.onStarChangeListener = onStarChangeListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the measure specs: the width is all stars plus the gaps between them, e.g. size
		// 20, count 5 and gap 4 give 116, and the height is one star.
		setMeasuredDimension(starSize*starCount+starDistance*(starCount-1), starSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(starFillBitmap==null || starEmptyDrawable ==null ) return;
		int i;
		for (i = 0; i <starCount; i++) {
			starEmptyDrawable.setBounds(i*(starDistance+starSize), 
					0, 
					i*(starDistance+starSize)+starSize, 
					starSize);
			starEmptyDrawable.draw(canvas);
		}
		// Above one, the first star is painted full and the rest after each translation; at one or
		// below, a single partial rectangle covers part of the first star.
		if(starMark>1){//大于1时候绘制fill
			canvas.drawRect(0.0f, 0.0f, starSize, starSize, paint);	//初始化，先画第一颗星星！
			if((starMark - (int)starMark) == 0){ //整数
				// For a whole mark such as 3, i takes 1 and 2, adding two full stars to the first.
				for (i = 1; i < starMark; i++) {
					canvas.translate(starDistance+starSize, 0); //坐标逐渐往右偏移
					canvas.drawRect(0.0f, 0.0f, starSize, starSize, paint);
				}
			}else{ //小数
				// For 3.4, i takes 1 and 2 (while below 2.4), giving three full stars, and the
				// step below paints 0.4 of the fourth.
				for (i = 1; i < starMark - 1; i++) {
					canvas.translate(starDistance+starSize, 0); //坐标逐渐往右偏移
					canvas.drawRect(0.0f, 0.0f, starSize, starSize, paint);
				}
				canvas.translate(starDistance+starSize, 0); //坐标逐渐往右偏移
				// The fraction is rounded to tenths again before scaling the width.
				canvas.drawRect(0.0f, 0.0f, starSize * (Math.round((starMark - (int)starMark) * 10) * 1f / 10), starSize, paint);
			}
		}else{
			canvas.drawRect(0.0f, 0.0f, starSize*starMark, starSize, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isCanChange){
			int x = (int)event.getX();
			if(x < 0) x =0;
			if(x > getMeasuredWidth())x = getMeasuredWidth();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The mark is x divided by the width per star, gaps included, e.g. width 116
					// over 5 stars gives 23.2 per star, so x 58 maps to 2.5.
					setStarMark(x*1f/((getMeasuredWidth()*1f)/starCount));
					break;
				case MotionEvent.ACTION_MOVE:
					setStarMark(x*1f/((getMeasuredWidth()*1f)/starCount));
					break;
			}
			invalidate();
		}
		// setClickable in init makes the base View consume the event, so MOVE events keep arriving
		// after DOWN.
		return super.onTouchEvent(event);
	}

	/** 
	 * 将Drawable转化为Bitmap 
	 */  
	private Bitmap drawableToBitmap(Drawable drawable) {
		if(drawable == null) return null;
		// The bitmap is one star square, so the fill drawable is scaled to a single star before it
		// becomes the shader.
		Bitmap bitmap = Bitmap.createBitmap(starSize,  
				starSize,  
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, starSize, starSize);
		drawable.draw(canvas);  
		return bitmap;  
	}  

	public interface OnStarChangeListener{
		public void onStarChange(float mark);
	}
}
