/*
 * Shows one sent group message as a list row with the recipient count, the recipient names joined
 * by an ideographic comma, the content and the send time, plus a resend button and a content panel
 * that can be tapped. A constructor or setMsgInfo binds a GroupMsgInfo, and setUI resets the row
 * to its collapsed state. A one-shot pre-draw listener then records how many lines the full names
 * need and folds them to one ellipsized line. Tapping the panel posts a runnable to the view's
 * handler, which sends one message per line count; handleMessage applies each count to the names
 * view.
 */
package com.health.im.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.im.R;
import com.health.im.chat.domain.GroupMsgInfo;
import com.health.im.chat.domain.GroupMsgPeopleInfo;
import com.health.im.chat.event.GroupMsgResendEvent;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;

public class GroupMsgItemView extends SNSItemView
{
	private static final String TAG = GroupMsgItemView.class.getSimpleName();
	private TextView msg_people_num;
	private TextView msg_people_name;
	private TextView msg_content;
	private ImageView right_arrow;
	private TextView msg_time;
	/**
	 * The last toggle runnable posted, kept so that a later tap can remove it if it is still
	 * queued.
	 */
	private Runnable runnable;
	/**
	 * Set once the pre-draw listener has measured the names; setUI clears it so a rebound row is
	 * measured again.
	 */
	private boolean hasMesure = false;
	/**
	 * Full line count of the names before they are folded to MAX; toggle steps up to or down from
	 * this value.
	 */
	private int maxLines;
	/**
	 * True while the names are expanded; it is flipped inside the toggle runnable, not on the tap
	 * itself.
	 */
	private boolean isexpend = false;
	private static final int MAX = 1;
	private static final int TIME = 20;
	private GroupMsgInfo mMsginfo;
	/**
	 * Time the row was attached or last resent; it is passed to the resend statistics report and
	 * then reset.
	 */
	private long mLastTime;

	public GroupMsgItemView(Context context)
	{
		// Does not call init; the child views are created in onFinishInflate when the view is
		// inflated from XML.
		super(context);
	}

	public GroupMsgItemView(Context context, GroupMsgInfo groupMsg)
	{
		super(context);
		mMsginfo = groupMsg;
		init();
	}

	public void setMsgInfo(GroupMsgInfo groupMsg)
	{
		mMsginfo = groupMsg;
		// setUI uses the child views that init created, so init must have run before this is
		// called.
		setUI();
	}

	public GroupMsgInfo getMsgInfo()
	{
		return mMsginfo;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		init();
	}

	private void init()
	{
		// Clears any earlier children, so init leaves exactly one inflated layout even if it runs
		// more than once.
		removeAllViews();
		LayoutInflater factory = LayoutInflater.from(mContext);
		View convertView = factory.inflate(R.layout.group_send_list_item, null);
		addView(convertView);
		msg_people_num = (TextView) convertView
				.findViewById(R.id.msg_people_num);
		msg_people_name = (TextView) convertView
				.findViewById(R.id.msg_people_name);
		msg_content = (TextView) convertView.findViewById(R.id.msg_content);
		right_arrow = (ImageView) convertView.findViewById(R.id.right_arrow);
		msg_time = (TextView) convertView.findViewById(R.id.msg_time);
		View resendBtn = convertView.findViewById(R.id.resend_btn);
		resendBtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The event carries whatever message is bound at click time, so a rebound row
				// resends its new message.
				EventBusUtils.postEventBus(new GroupMsgResendEvent(mMsginfo));
				StatisticsUtils.reportViewSendGroupMsgAgainEvent((Activity) mContext, mLastTime);
				mLastTime = System.currentTimeMillis();
			}
		});
		findViewById(R.id.msg_content_panel).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggle();

			}
		});
		setUI();
	}

	private void setUI()
	{
		if (mMsginfo != null)
		{
			// Resets the row to collapsed and unmeasured, so a reused row does not keep the
			// previous message's expansion.
			hasMesure = false;
			isexpend = false;
			right_arrow.setImageResource(R.drawable.bottom_arrow);
			// Multi-line here lets the pre-draw listener read the full line count before it
			// collapses the view.
			msg_people_name.setSingleLine(false);
			msg_people_num.setText(getResources().getString(
					R.string.group_msg_people_num, mMsginfo.getNumber()));
			// With an empty or null contact list the names view is cleared, so a reused row does
			// not show old names.
			if (mMsginfo.getContact_array() != null
					&& mMsginfo.getContact_array().size() > 0)
			{
				StringBuilder namebd = new StringBuilder();
				for (GroupMsgPeopleInfo gmpi : mMsginfo.getContact_array())
				{
					if (namebd.length() > 0)
					{
						namebd.append('\u3001');
					}
					namebd.append(gmpi.getName());
				}
				msg_people_name.setText(namebd.toString());
			} else
			{
				msg_people_name.setText("");
			}
			msg_content.setText(mMsginfo.getContent());
			if (mMsginfo.getSend_time() != null){
				msg_time.setText(mMsginfo.getSend_time().getDisplayTime());
			}
			addViewTreeObserver();
		} else
		{
			Logger.e("mchat is null");
		}
	}

	/**
	 * Handler on the looper of the thread that builds the view; msg.what is the line count to
	 * show. A collapsed row switches to single-line only at MAX, while an expanded row stays
	 * multi-line.
	 */
	private final Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			int lines = msg.what;
			if (isexpend)
			{
				msg_people_name.setSingleLine(false);
			} else
			{
				if (lines == MAX)
				{
					msg_people_name.setSingleLine(true);
				}
			}

			msg_people_name.setMaxLines(lines);
			if (lines == MAX)
			{
				msg_people_name.setEllipsize(TextUtils.TruncateAt.END);
			}
			msg_people_name.postInvalidate();
		};
	};

	/**
	 * A new listener is added on every setUI and removes itself after its first pre-draw. The
	 * hasMesure flag keeps a pending listener from re-measuring.
	 */
	private void addViewTreeObserver()
	{
		final ViewTreeObserver viewTreeObserver = msg_people_name
				.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@SuppressWarnings("deprecation")
			@Override
			public boolean onPreDraw()
			{
				if (!hasMesure)
				{
					// Reads the laid-out count before folding; names that need three lines give
					// maxLines 3 and a visible arrow.
					maxLines = msg_people_name.getLineCount();
					msg_people_name.setMaxLines(MAX);
					msg_people_name.setEllipsize(TextUtils.TruncateAt.END);
					msg_people_name.setSingleLine(true);
					hasMesure = true;
					if (right_arrow != null)
					{
						right_arrow.setVisibility((maxLines > MAX) ? View.VISIBLE
								: View.GONE);
					}
				}
				// The listener removes itself on every call, so each one runs once even when
				// hasMesure was already set.
				msg_people_name.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	private void setExpendImageView(boolean isexpend)
	{
		if (right_arrow != null)
		{
			right_arrow
					.setImageResource(isexpend ? R.drawable.bottom_arrow
							: R.drawable.bottom_arrow_above);
		}
	}

	private void toggle()
	{
		// Shows the arrow for the state being entered: collapsing from expanded shows the downward
		// arrow, and expanding shows the upward one.
		setExpendImageView(isexpend);
		if (runnable != null)
		{
			// Drops a previous runnable that has not started yet, so two quick taps do not both
			// run.
			handler.removeCallbacks(runnable);
		}
		runnable = new Runnable()
		{
			@Override
			public void run()
			{
				if (isexpend)
				{
					isexpend = false;
					// Collapsing from maxLines 4 sends 3, 2, 1; the last one equals MAX and
					// restores single-line with an ellipsis.
					for (int i = maxLines; i > MAX; i--)
					{
						Message message = new Message();
						message.what = i - 1;
						handler.sendMessage(message);
						try
						{
							Thread.sleep(TIME);
						} catch (InterruptedException e)
						{
							Logger.e(TAG, "sleep exception " + e.getMessage());
						}
					}
				} else
				{
					isexpend = true;
					// Expanding with maxLines 3 sends 2, 3, 4, ending one line above the measured
					// count.
					for (int i = 1; i <= maxLines; i++)
					{
						Message message = new Message();
						message.what = i + 1;
						handler.sendMessage(message);
						try
						{
							Thread.sleep(TIME);
						} catch (InterruptedException e)
						{
							Logger.e(TAG,
									"try waiting met exception: "
											+ e.getMessage());
						}
					}
				}
			}
		};
		handler.post(runnable);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		mLastTime = System.currentTimeMillis();
	}
}
