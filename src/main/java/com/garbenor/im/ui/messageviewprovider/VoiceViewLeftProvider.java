/*
 * Draws a received voice message as a voice mark with its length, and plays the voice file when
 * the bubble is clicked. Playback state is static and shared by every instance of this class and
 * its subclasses: sPlayer holds the one MediaPlayer and sPlayingMessageId the message it plays.
 * onClick toggles between playing and stopping the clicked message, play stops any previous player
 * first, and onUpdateView reads the playing id to dim the mark of the message being played.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * Received voice message (type 2): its length in seconds; a click on the bubble plays the voice
 * file, and a click while it plays stops it.
 */
public class VoiceViewLeftProvider extends CommonViewProvider {

	protected static class VoiceViewHolder extends CommonViewHolder {
		public ImageView mImageViewVoice;
		public TextView  mTextViewSeconds;
	}

	protected Context mContext;

	/** One player for the whole list, so a new voice stops the one playing. */
	protected static MediaPlayer sPlayer;

	/**
	 * Id of the message whose voice is playing, or null. It is set only after start succeeds and
	 * is cleared by stopPlay.
	 */
	protected static String sPlayingMessageId;

	public VoiceViewLeftProvider(Context ctx, IMMessageViewProvider.OnViewClickListener listener) {
		super(listener);
		mContext = ctx;
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == 2 && !message.isFromSelf();
	}

	@Override
	protected CommonViewHolder onCreateViewHolder() {
		return new VoiceViewHolder();
	}

	@Override
	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		super.onSetViewHolder(convertView, viewHolder, xm);
		VoiceViewHolder vHolder = (VoiceViewHolder) viewHolder;
		View contentView = LayoutInflater.from(convertView.getContext()).inflate(
				FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_voice"), null);
		vHolder.mImageViewVoice = (ImageView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "ivVoice"));
		vHolder.mTextViewSeconds = (TextView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "tvVoiceSeconds"));
		vHolder.mContentView.addView(contentView);
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		VoiceViewHolder vHolder = (VoiceViewHolder) viewHolder;
		// Seconds followed by a double quote, for example 12 gives 12".
		vHolder.mTextViewSeconds.setText(m.getVoiceSeconds() + "\"");
		// The mark is dimmed while this message's voice plays.
		vHolder.mImageViewVoice.setAlpha(m.getId().equals(sPlayingMessageId) ? 0.5f : 1f);
	}

	@Override
	public void onClick(View v) {
		// The super call comes first, so the click listener and the check map see every click,
		// including clicks on the bubble.
		super.onClick(v);
		// Only the bubble, the view found as viewContent, controls playback; clicks on the avatar,
		// warning or check box stop at the super call.
		if (v.getId() == FindIDUtils.getIdResIDByName(v.getContext(), "viewContent")) {
			XMessage m = (XMessage) v.getTag();
			// A second click on the playing message stops it. A click on another message starts it
			// only when its voice file exists, and play stops the current voice first.
			if (m.getId().equals(sPlayingMessageId)) {
				stopPlay();
			} else if (m.isVoiceFileExists()) {
				play(m, v);
			}
		}
	}

	protected void play(XMessage m, final View v) {
		// Releases any player still running, so one voice plays at a time.
		stopPlay();
		try {
			sPlayer = new MediaPlayer();
			sPlayer.setDataSource(m.getVoiceFilePath());
			// When playback ends on its own, the player is released and the clicked view goes back
			// to full opacity.
			sPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlay();
					v.setAlpha(1f);
				}
			});
			// prepare is synchronous. If the source cannot be read or prepared, the catch path
			// releases the half-built player and clears the playing id.
			sPlayer.prepare();
			sPlayer.start();
			// Set only after start succeeds, so a failed play never leaves a message marked as
			// playing.
			sPlayingMessageId = m.getId();
			v.setAlpha(0.5f);
		} catch (Exception e) {
			stopPlay();
		}
	}

	protected static void stopPlay() {
		// With no player, this only clears the playing id.
		if (sPlayer != null) {
			sPlayer.release();
			sPlayer = null;
		}
		sPlayingMessageId = null;
	}
}
