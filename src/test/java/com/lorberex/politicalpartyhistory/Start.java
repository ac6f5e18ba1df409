/*
 * Builds MainActivity against the StandIn server and waits until the first ad block's first image
 * holds a decoded bitmap. It then prints the visible texts depth-first and draws the decor view
 * into a PNG. Native graphics mode lets draw produce real pixels.
 */
package com.lorberex.politicalpartyhistory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README 的启动命令（不在测试之列，不做断言）：启动替身服务器，再在 Robolectric 中启动启动页；
 * 首页广告显示出来后，打印屏幕上的文字，并把屏幕画成 target/start.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		System.out.println("替身服务器: " + StandIn.start());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout column = activity.findViewById(R.id.activity_main_layout);
		// Waiting for a BitmapDrawable, not just a child, means the image load has posted back
		// before the screen is drawn.
		StandIn.waitFor(() -> column.getChildCount() > 0
				&& ((ImageView) column.findViewById(R.id.custom_layout_a_image1)).getDrawable() instanceof BitmapDrawable);
		View screen = activity.getWindow().getDecorView();
		System.out.println("======== 屏幕上的文字 ========");
		print(screen);
		// Uses the decor view's laid-out size; createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream does not create the
		// target folder.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("======== 屏幕截图: target/start.png ========");
	}

	private static void print(View view) {
		// Only shown, non-empty TextViews print.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		// The loop condition rechecks the ViewGroup type, so a leaf view runs no iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
