/*
 * All tests in the JVM share one static StubServer and its port. Constant.BASE reads the server's
 * address through a system property. waitFor runs the main looper until a condition holds, and
 * enter waits for MainActivity to fill the server addresses. Any test that calls stop must call
 * start again.
 */
package com.lorberex.politicalpartyhistory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorberex.politicalpartyhistory.activity.MainActivity;
import com.lorberex.politicalpartyhistory.application.MyApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * 测试共用：替身服务器（Constant.BASE 经系统属性指向它），等待主线程上的回调
 */
public class StandIn {

	private static StubServer server;
	private static int port;

	/** 启动替身服务器（只启动一次），返回其地址 */
	public static String start() throws Exception {
		// port is 0 on the first call and keeps its value after stop, so a restart asks for the
		// same port.
		if (server == null) {
			server = new StubServer(port);
			port = server.getPort();
			// The property is set only here, so activities must be built after start.
			System.setProperty("politicalpartyhistory.base", "http://127.0.0.1:" + port);
		}
		return "http://127.0.0.1:" + port;
	}

	/** 关掉替身服务器，其端口不再应答；start 在同一端口重开 */
	public static void stop() {
		server.stop();
		server = null;
	}

	/** 让主线程运行，直到条件成立 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			// Fails after 1000 tries. Each try runs 20 ms of looper time and sleeps 10 ms of real
			// time so background threads can post their answers.
			assertTrue("timed out", i < 1000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}

	/** 像用户一样从启动页进入，等入口服务填好服务器地址 */
	public static MainActivity enter() throws Exception {
		start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getNewsCms stays empty until the entrance answer is parsed.
		waitFor(() -> !MyApplication.getInstance().getNewsCms().isEmpty());
		return activity;
	}
}
