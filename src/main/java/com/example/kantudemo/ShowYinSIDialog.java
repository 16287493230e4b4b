/*
 * Shows the privacy-policy consent dialog fullscreen at the window origin, with text whose link
 * opens WebActivity. Tapping yes stores "1" under YINSI_ID, opens StartGameActivity2 and finishes
 * the host; tapping close ends the process with System.exit. The context given to the constructor
 * is kept for these starts, and the yes handler casts it to Activity, so it must be an Activity by
 * then. canCancle decides whether back presses or outside taps can dismiss the dialog.
 */
package com.example.kantudemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.kantudemo.findgame.StartGameActivity2;

/**
 * 展示隐私政策
 *
 */
public class ShowYinSIDialog extends Dialog {
	/**
	 * Applied to both setCancelable and setCanceledOnTouchOutside in onCreate; SplashActivity
	 * passes false so the user has to choose one of the two buttons.
	 */
	private boolean canCancle;
	private Context context;
	/**
	 * Defaults canCancle to true.
	 */
	public ShowYinSIDialog(Context context) {
		this(context,true);
	}

	public ShowYinSIDialog(Context context, boolean canCancle) {
		super(context, R.style.ShowImageDialog);
		this.canCancle = canCancle;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_showyingsi);
		TextView tvClose = findViewById(R.id.tv_close);
		TextView tvYes = findViewById(R.id.tv_yes);
		TextView tvText = findViewById(R.id.tv_text);
		setCanceledOnTouchOutside(canCancle);
		setCancelable(canCancle);
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = null;
		if (mWindow != null) {
			lp = mWindow.getAttributes();//获取对话框当前的参数值
			lp.x = 0;//新位置X坐标
			lp.y = 0;//新位置Y坐标
			mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		onWindowAttributesChanged(lp);
		// 创建SpannableStringBuilder对象
		SpannableStringBuilder builder = new SpannableStringBuilder();

		// The link and colour spans below cover offsets 57 to 63 of this text, 《隐私政策》. Changing the
		// wording shifts which characters become the link.
		builder.append("欢迎使用我们的产品!我们非常重视您的个人信息安全和隐私保护，将竭尽全力保护您的个人信息安全。请您在使用前阅读我们的《隐私政策》如您同意用户协议和隐私政策，请点击”同意“按钮并使用本软。");

		// 为指定字符串设置点击事件
		builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {

				Intent intent = new Intent(context, WebActivity.class);
				context.startActivity(intent);
			}
		},57,63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		//在TextView上显示点击文字

		tvText.setText(builder);

		// 为指定字符串设置颜色等效果
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),57,63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 使设置的效果生效，TextView必须有这个方法
		tvText.setMovementMethod(LinkMovementMethod.getInstance());
		// Set again after the colour span is added, so the shown text carries both the clickable
		// link and the blue colour; the LinkMovementMethod set just before is what lets the span
		// receive taps.
		tvText.setText(builder);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.exit(0);
				dismiss();
			}
		});
		tvYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// SplashActivity checks for this "1" on later launches and then skips the dialog.
				PreferencesUtil.putString(context, PreferencesUtil.YINSI_ID, "1");
				Intent intent = new Intent(context, StartGameActivity2.class);
				context.startActivity(intent);
				((Activity)context).finish();
				dismiss();
			}
		});
	}
}
