/*
 * Supplies the chat screen's message view providers, building a new instance of each on every call
 * to createIMMessageViewProviders; DemoApplication installs it as the factory. Most message kinds
 * get a Left and a Right provider, both built with the same click listener, while the time and
 * prompt views each use a single provider built without the listener. File messages use the demo's
 * own providers, and every other kind comes from the IM library. A new message kind needs its
 * providers added here.
 */
package com.example.xbcxim_demo.app;

import android.content.Context;

import com.example.xbcxim_demo.viewprovider.DemoFileViewLeftProvider;
import com.example.xbcxim_demo.viewprovider.DemoFileViewRightProvider;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.im.ui.IMMessageViewProviderFactory;
import com.garbenor.im.ui.messageviewprovider.DiagnosisViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.DiagnosisViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.LocationMessageLeftProvider;
import com.garbenor.im.ui.messageviewprovider.LocationMessageRightProvider;
import com.garbenor.im.ui.messageviewprovider.MedalViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.MedalViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.PhotoViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.PhotoViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.PrescriptionViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.PrescriptionViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.PromptViewProvider;
import com.garbenor.im.ui.messageviewprovider.RemindViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.RemindViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.ReportViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.ReportViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.TextViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.TextViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.TimeViewProvider;
import com.garbenor.im.ui.messageviewprovider.VideoViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.VideoViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.VoiceViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.VoiceViewRightProvider;
import com.garbenor.im.ui.messageviewprovider.WebViewLeftProvider;
import com.garbenor.im.ui.messageviewprovider.WebViewRightProvider;

import java.util.ArrayList;
import java.util.List;

public class DemoIMMessageViewProviderFactory extends
		IMMessageViewProviderFactory {

	@Override
	public List<IMMessageViewProvider> createIMMessageViewProviders(
			Context ctx, IMMessageViewProvider.OnViewClickListener listener) {
		// A fresh list on each call, so the caller can keep or change it without affecting lists
		// returned earlier.
		List<IMMessageViewProvider> list = new ArrayList<IMMessageViewProvider>();
		list.add(new TextViewLeftProvider(listener));
		list.add(new TextViewRightProvider(listener));

		// The time provider is built without the click listener.
		list.add(new TimeViewProvider());

		// The voice providers are the only ones that also receive the Context.
		list.add(new VoiceViewLeftProvider(ctx, listener));
		list.add(new VoiceViewRightProvider(ctx, listener));

		list.add(new PhotoViewLeftProvider(listener));
		list.add(new PhotoViewRightProvider(listener));

		list.add(new VideoViewLeftProvider(listener));
		list.add(new VideoViewRightProvider(listener));

		// File messages are the only kind drawn by providers from the demo's own viewprovider
		// package.
		list.add(new DemoFileViewLeftProvider(listener));
		list.add(new DemoFileViewRightProvider(listener));

		list.add(new LocationMessageLeftProvider(listener));
		list.add(new LocationMessageRightProvider(listener));

		list.add(new MedalViewLeftProvider(listener));
		list.add(new MedalViewRightProvider(listener));
		
		// Like the time provider, the prompt provider gets no listener.
		list.add(new PromptViewProvider());

		list.add(new ReportViewLeftProvider(listener));
		list.add(new ReportViewRightProvider(listener));

		list.add(new WebViewLeftProvider(listener));
		list.add(new WebViewRightProvider(listener));

		list.add(new RemindViewLeftProvider(listener));
		list.add(new RemindViewRightProvider(listener));

		list.add(new PrescriptionViewLeftProvider(listener));
		list.add(new PrescriptionViewRightProvider(listener));

		list.add(new DiagnosisViewLeftProvider(listener));
		list.add(new DiagnosisViewRightProvider(listener));

		// The list holds 26 providers: 12 Left/Right pairs plus the time and prompt ones.
		return list;
	}

}
