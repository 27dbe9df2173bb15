package com.garbenor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.garbenor.adapter.SectionAdapter;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The IM framework's own rules that contact lists, requests and file screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GarbenorUtilsTest {

	private HttpServer mServer;
	private final List<String> mRequestBodies = new ArrayList<String>();
	private final List<String> mRequestTypes = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/echo", exchange -> {
			mRequestTypes.add(exchange.getRequestHeaders().getFirst("Content-Type"));
			mRequestBodies.add(new String(readAll(exchange.getRequestBody()), "UTF-8"));
			byte[] answer = "{\"ok\":\"true\",\"url\":\"http://files/1\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		mServer.createContext("/broken", exchange -> {
			readAll(exchange.getRequestBody());
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		mServer.start();
	}

	@After
	public void stopServer() {
		mServer.stop(0);
	}

	@Test
	public void contactsAreSectionedByTheFirstLetterOfTheirPinyin() {
		assertEquals("Z", PinyinUtils.getFirstSpell("张三"));
		assertEquals("L", PinyinUtils.getFirstSpell("李四"));
		assertEquals("W", PinyinUtils.getFirstSpell(" 王医生"));
		assertEquals("A", PinyinUtils.getFirstSpell("alice"));
		assertEquals("B", PinyinUtils.getFirstSpell("Bob"));
		// no pinyin, no letter: the contact lists put these under "#"
		assertEquals("1", PinyinUtils.getFirstSpell("1号床"));
		assertEquals("", PinyinUtils.getFirstSpell(""));
		assertEquals("", PinyinUtils.getFirstSpell(null));

		List<String> sections = new ArrayList<String>();
		for (String name : new String[] { "周五", "alice", "李四", "#" }) {
			sections.add(name.equals("#") ? name : PinyinUtils.getFirstSpell(name));
		}
		Collections.sort(sections);
		assertEquals(Arrays.asList("#", "A", "L", "Z"), sections);
	}

	@Test
	public void digestsAreLowerCaseHexOfTheUtf8Text() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Encrypter.encryptByMD5("abc"));
		assertEquals("615db57aa314529aaa0fbe95b3e95bd3", Encrypter.encryptByMD5("张三"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Encrypter.encryptBySHA1("abc"));
		assertEquals("ced07fb42b05a2ed9efa330250e2bb9175f962ce", Encrypter.encryptBySHA1("张三"));
	}

	static class Person {
		String name;
	}

	static class Patient extends Person {
		static String hospital = "unchanged";
		private String phone;
		int age;
		boolean vip;
		String absent = "kept";
	}

	@Test
	public void jsonKeysFillTheFieldsOfTheSameName() throws Exception {
		Patient patient = new Patient();
		JsonParseUtils.parse(new JSONObject(
				"{\"phone\":\"13812345678\",\"age\":42,\"vip\":true,\"name\":\"张三\","
						+ "\"hospital\":\"x\",\"other\":1}"), patient);
		assertEquals("13812345678", patient.phone);
		assertEquals(42, patient.age);
		assertEquals(true, patient.vip);
		assertEquals("张三", patient.name);
		assertEquals("kept", patient.absent);
		assertEquals("unchanged", Patient.hospital);
	}

	@Test
	public void sectionsFollowOneAnotherWithTheirOwnViewTypes() {
		SectionAdapter adapter = new SectionAdapter();
		assertEquals(0, adapter.getViewTypeCount());
		ArrayAdapter<String> letterA = new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, Arrays.asList("A"));
		ArrayAdapter<String> contactsA = new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, Arrays.asList("alice", "anna"));
		adapter.addSection(letterA);
		adapter.addSection(contactsA);
		adapter.addSection(new TwoTypeAdapter("bob", "ben", "bill"));

		assertEquals(6, adapter.getCount());
		assertEquals("A", adapter.getItem(0));
		assertEquals("anna", adapter.getItem(2));
		assertEquals("bill", adapter.getItem(5));
		assertEquals(4, adapter.getViewTypeCount());
		assertEquals(0, adapter.getItemViewType(0));
		assertEquals(1, adapter.getItemViewType(1));
		assertEquals(2, adapter.getItemViewType(3));
		assertEquals(3, adapter.getItemViewType(4));

		adapter.clear();
		assertEquals(0, adapter.getCount());
		assertEquals(0, adapter.getViewTypeCount());
	}

	private static class TwoTypeAdapter extends BaseAdapter {
		private final String[] mItems;

		TwoTypeAdapter(String... items) {
			mItems = items;
		}

		@Override
		public int getCount() {
			return mItems.length;
		}

		@Override
		public Object getItem(int position) {
			return mItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position % 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}
	}

	@Test
	public void eachKindOfFileOpensWithItsOwnType() {
		Intent intent = OpenFileUtils.getPdfFileIntent("/sdcard/a b.pdf");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("file:///sdcard/a%20b.pdf", intent.getData().toString());
		assertEquals("application/pdf", intent.getType());
		assertEquals("application/msword", OpenFileUtils.getWordFileIntent("/a.doc").getType());
		assertEquals("application/vnd.ms-excel", OpenFileUtils.getExcelFileIntent("/a.xls").getType());
		assertEquals("application/vnd.ms-powerpoint", OpenFileUtils.getPPTFileIntent("/a.ppt").getType());
		assertEquals("application/vnd.android.package-archive",
				OpenFileUtils.getApkFileIntent("/a.apk").getType());
		assertEquals("image/*", OpenFileUtils.getImageFileIntent("/a.png").getType());
		assertEquals("audio/*", OpenFileUtils.getAudioFileIntent("/a.mp3").getType());
		assertEquals("video/*", OpenFileUtils.getVideoFileIntent("/a.mp4").getType());
		assertEquals("text/plain", OpenFileUtils.getTextFileIntent("/a.txt").getType());
		assertEquals("application/x-chm", OpenFileUtils.getChmFileIntent("/a.chm").getType());
	}

	@Test
	public void resentFilesAreCopiedToTheNewMessagesPath() throws Exception {
		File folder = RuntimeEnvironment.getApplication().getCacheDir();
		File source = new File(folder, "voice.amr");
		writeFile(source, new byte[] { 1, 2, 3, 4 });
		File target = new File(folder, "resend/new/voice.amr");

		assertEquals(true, FileHelper.copyFile(target.getPath(), source.getPath()));
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, readAll(new FileInputStream(target)));
		assertEquals(false, FileHelper.copyFile(target.getPath(), new File(folder, "none").getPath()));
	}

	@Test
	public void formsArePostedAndTheAnswerReturned() throws Exception {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("user", "张三");
		values.put("sign", "a&b");
		String answer = HttpUtils.doPost(url("/echo"), values, null, null, null, null);

		assertEquals("{\"ok\":\"true\",\"url\":\"http://files/1\"}", answer);
		assertEquals("application/x-www-form-urlencoded; charset=UTF-8", mRequestTypes.get(0));
		List<String> fields = Arrays.asList(mRequestBodies.get(0).split("&"));
		Collections.sort(fields);
		assertEquals(Arrays.asList("sign=a%26b", "user=%E5%BC%A0%E4%B8%89"), fields);

		assertNull(HttpUtils.doPost(url("/broken"), values, null, null, null, null));
	}

	@Test
	public void uploadsReportProgressAndCanBeCancelled() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		byte[] content = new byte[64 * 1024];
		Arrays.fill(content, (byte) 'x');
		writeFile(file, content);
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("name", "uploadpic");
		HashMap<String, String> files = new HashMap<String, String>();
		files.put("uploadpic", file.getPath());
		final List<Integer> progress = new ArrayList<Integer>();
		HttpUtils.ProgressRunnable pr = new HttpUtils.ProgressRunnable() {
			@Override
			public void run() {
				progress.add(getPercentage());
			}
		};
		Handler handler = new Handler(Looper.getMainLooper());

		String answer = HttpUtils.doPost(url("/echo"), values, files, pr, handler,
				new AtomicBoolean(false));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("{\"ok\":\"true\",\"url\":\"http://files/1\"}", answer);
		assertEquals(true, mRequestTypes.get(0).startsWith("multipart/form-data; boundary="));
		String body = mRequestBodies.get(0);
		assertEquals(true, body.contains("name=\"uploadpic\"; filename=\"photo.jpg\""));
		assertEquals(true, body.contains(new String(content, "UTF-8")));
		assertEquals(100, pr.getPercentage());
		assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

		assertNull(HttpUtils.doPost(url("/echo"), values, files, pr, handler,
				new AtomicBoolean(true)));
		assertEquals(1, mRequestBodies.size());
	}

	private String url(String path) {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
	}

	private static void writeFile(File file, byte[] content) throws Exception {
		OutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		in.close();
		return out.toByteArray();
	}
}
