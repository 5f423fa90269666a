package com.tellevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevan.R;
import com.tellevan.TestBase;

/** Job 2: registering and recovering the password (UserRegister, extra forget "0"/"1"). */
public class RegisterTest extends TestBase {

	private UserRegister open(String forget) {
		return Robolectric.buildActivity(UserRegister.class,
				new Intent().putExtra("forget", forget)).setup().get();
	}

	private static void set(UserRegister r, int id, String text) {
		((EditText) r.findViewById(id)).setText(text);
	}

	private static void fill(UserRegister r, String phone, String code, String pwd, String pwd2) {
		set(r, R.id.edit_phone, phone);
		set(r, R.id.edit_yzm, code);
		set(r, R.id.edit_pwd, pwd);
		set(r, R.id.edit_pwd2, pwd2);
	}

	private String toastAfter(View v) {
		ShadowToast.reset();
		v.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Gets a code, fills the form, confirms; returns the answer's toast. */
	private String submit(String forget, String phone, String pwd) {
		UserRegister r = open(forget);
		set(r, R.id.edit_phone, phone);
		assertEquals("获取验证码成功，请查看手机", toastAfter(r.findViewById(R.id.hqyzm_iv)));
		r.flag = false; // stops the countdown
		fill(r, phone, server.lastCode(phone), pwd, pwd);
		r.findViewById(R.id.btn_right).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("0".equals(forget) ? "确认注册？" : "确认找回？",
				((TextView) d.findViewById(R.id.d_a_title)).getText().toString());
		String toast = toastAfter(d.findViewById(R.id.d_a_sure_btn));
		assertEquals(toast.endsWith("成功"), r.isFinishing());
		return toast;
	}

	private static String newMobile() {
		return "137" + String.format("%08d", new Random().nextInt(100000000));
	}

	@Test
	public void registerThenRecoverThenLogIn() throws Exception {
		String phone = newMobile();
		UserRegister r = open("0");
		set(r, R.id.edit_phone, phone);
		ShadowToast.reset();
		r.findViewById(R.id.hqyzm_iv).performClick();
		TextView countdown = (TextView) r.findViewById(R.id.hqyzm_text);
		assertEquals(View.GONE, r.findViewById(R.id.hqyzm_iv).getVisibility());
		assertEquals(View.VISIBLE, countdown.getVisibility());
		assertEquals("60秒后可以点击重新获取验证码", countdown.getText().toString());
		waitFor(() -> countdown.getText().toString().startsWith("59秒"));
		r.flag = false;
		waitFor(() -> "获取验证码成功，请查看手机".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("注册成功", submit("0", phone, "abc123"));
		assertEquals("注册失败", submit("0", phone, "abc123")); // the number is taken now
		assertEquals("找回密码失败", submit("1", newMobile(), "abc123")); // unknown number
		assertEquals("找回密码成功", submit("1", phone, "xyz789"));
		LoginTest.assertLoggedIn(LoginTest.login(this, phone, "xyz789"));
	}

	@Test
	public void formChecksComeBeforeAnyRequest() {
		UserRegister r = open("0");
		View code = r.findViewById(R.id.hqyzm_iv);
		View submit = r.findViewById(R.id.btn_right);
		assertEquals("手机号码不能为空", toastAfter(code));
		set(r, R.id.edit_phone, "2380000000");
		assertEquals("不是有效的手机号码，请确认后再输入", toastAfter(code));
		assertEquals(View.VISIBLE, code.getVisibility()); // no countdown started

		String[][] cases = {
				{ "13800000000", "", "123456", "123456", "信息不能为空" },
				{ "1380000000", "1234", "123456", "123456", "不是有效的手机号，请确认后再输入" },
				{ "13800000000", "1234", "12345", "12345", "注意：密码 的长度不能低于6位" },
				{ "13800000000", "1234", "12345678901234567", "12345678901234567", "注意：密码的长度不能高于16位" },
				{ "13800000000", "1234", "123456", "123457", "注意：两次输入的密码必须一致" } };
		for (String[] c : cases) {
			fill(r, c[0], c[1], c[2], c[3]);
			assertEquals(c[4], toastAfter(submit));
		}
		ShadowDialog.reset();
		// 16 characters pass: the confirm dialog opens, cancelling it sends nothing
		fill(r, "13800000000", "1234", "1234567890123456", "1234567890123456");
		submit.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.d_a_cancle_btn1).performClick();
		assertFalse(d.isShowing());
		assertFalse(r.isFinishing());
	}
}
