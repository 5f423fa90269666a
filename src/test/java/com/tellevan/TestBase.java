package com.tellevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import android.os.Looper;

import com.tellevan.datasource.DNDataSource;
import com.utils.PerfHelper;

import server.WageServer;

/**
 * Base of the app's tests: the stub server runs once per JVM on the port the string resources
 * name, users are registered and logged in through it. Keep the runner: it loads the server's
 * classes once for all Robolectric sandboxes, so every test talks to the same server.
 */
@RunWith(TestBase.Runner.class)
public abstract class TestBase {

	public static final String PASSWORD = "123456";

	protected static final WageServer server = server();

	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("server.").build();
		}
	}

	private static synchronized WageServer server() {
		String key = WageServer.class.getName();
		Object s = System.getProperties().get(key);
		// Another JVM (a test run elsewhere on this machine) may hold the port: wait for it.
		for (int i = 0; s == null; i++) {
			try {
				s = WageServer.start(WageServer.PORT);
				System.getProperties().put(key, s);
			} catch (BindException e) {
				if (i == 300)
					throw new IllegalStateException("port " + WageServer.PORT + " stays busy", e);
				if (i == 0)
					System.out.println("port " + WageServer.PORT + " busy, waiting for it");
				sleep(2000);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return (WageServer) s;
	}

	/** Registers a fresh mobile number (password 123456) through the server and returns it. */
	public static String newUser() {
		Random random = new Random();
		try {
			for (int i = 0; i < 5; i++) {
				String mobile = "139" + String.format("%08d", random.nextInt(100000000));
				post(R.string.url_checkcode, "mobile", mobile);
				String answer = post(R.string.url_register, "mobile", mobile, "code", server.lastCode(mobile),
						"password", PASSWORD, "repassword", PASSWORD);
				if (new JSONObject(answer).getInt("status") == 1)
					return mobile;
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("no new user");
	}

	/** Logs in through uri_LOGIN and keeps the session as UserLoginActivity does. */
	public void loginAs(String mobile) {
		try {
			JSONObject answer = new JSONObject(post(R.string.uri_LOGIN, "mobile", mobile, "password", PASSWORD));
			assertEquals(1, answer.getInt("status"));
			JSONObject data = answer.getJSONObject("data");
			PerfHelper.setInfo("p_user_setting", data.getString("userid"));
			PerfHelper.setInfo("p_share_name_setting", data.getString("token"));
			PerfHelper.setInfo("p_user_login", true);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds; fails after about 10 s. */
	public void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			sleep(20);
		}
		fail("condition not met within 10 s");
	}

	private static String post(int url, String... fields) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < fields.length; i += 2)
			pairs.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		return DNDataSource.list_FromNET(RuntimeEnvironment.getApplication().getString(url), pairs);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
