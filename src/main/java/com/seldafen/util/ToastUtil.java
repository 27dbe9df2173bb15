/*
 * Shows short toast messages and a one-button prompt dialog, all through one shared instance tied
 * to a context. getInstance keeps a single static instance and builds a new one whenever a
 * different context is passed. Per-instance state therefore lasts only while callers keep passing
 * the same context: the reused Toast, the last-shown times and the cached dialog. Every display
 * path returns early when the context is a finishing Activity. Text and resource toasts are
 * throttled per message, while dialog prompts reuse one dialog and swap its text. The prompt
 * methods only pick a string resource and choose a toast or the dialog.
 */
package com.seldafen.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.seldafen.R;
import com.seldafen.widget.MyDialogFactory;

import java.util.HashMap;
import java.util.Map;

public final class ToastUtil
{
    private static final String TAG = ToastUtil.class.getSimpleName();

    /**
     * Throttle window in milliseconds; a message shown no more than 2000 ms ago is skipped.
     */
    private static final long INTERVAL = 2000L;

    /**
     * Context of the latest instance, compared in getInstance to decide whether to rebuild.
     */
    private static Context context;

    private static ToastUtil toast = null;

    private Toast mToast;

    /**
     * Last show time per message: keys are String texts or boxed Integer resource IDs, so a text
     * and the ID that produces it are tracked separately.
     */
    private final Map<Object, Long> map = new HashMap<Object, Long>();

    private Dialog mPromptDialog;

    private TextView mTipTextView;

    private final Context mContext;

    private ToastUtil(Context context)
    {
        // The static field is written here, so it always matches the context of the instance held
        // in toast.
        setContext(context);
        mContext = context;
    }

    public static ToastUtil getInstance(Context ctx)
    {
        synchronized (ToastUtil.class)
        {
            // The null test short-circuits before context is dereferenced. equals on a different
            // Activity yields a fresh instance, dropping the old toast, dialog and timestamps.
            if (toast == null || !context.equals(ctx))
            {
                toast = new ToastUtil(ctx);
            }
            return toast;
        }
    }

    /**
     * @param ctx
     *            the context to set
     */
    private static void setContext(Context ctx)
    {
        context = ctx;
    }

    public void makeText(int res)
    {
        makeText(res, Toast.LENGTH_SHORT);
    }

    public void makeText(String str)
    {
        // Null or empty text is logged and dropped without touching the throttle map.
        if (TextUtils.isEmpty(str))
        {
            Logger.d(TAG, "makeText str is null");
        }
        else
        {
            makeText(str, Toast.LENGTH_SHORT);
        }
    }

    public void cancelToast()
    {
        if (mToast == null)
        {
            Logger.d(TAG, "toast object is null, do nothing");
        }
        else
        {
            mToast.cancel();
        }
    }

    private void makeText(String str, int type)
    {
        // A null context shows nothing.
        Context context = mContext;
        if (null != context)
        {
            if (context instanceof Activity)
            {
                Activity activity = (Activity)context;
                if (activity.isFinishing())
                {
                    return;
                }
            }
            // The same message is shown at most once per INTERVAL
            if (null == map.get(str)
                || System.currentTimeMillis() - map.get(str) > INTERVAL)
            {
                // One Toast is reused and only its text changes, so a new message replaces the
                // visible one instead of queuing another toast.
                if (null == mToast)
                {
                    mToast = Toast.makeText(context, str, type);
                }
                else
                {
                    mToast.setText(str);
                }
                mToast.show();
                // Example: text shown at t=1000 is skipped at t=2500 (1500 ≤ 2000) and shown again
                // at t=3001 (2001 > 2000).
                map.put(str, System.currentTimeMillis());
            }
        }
    }

    private void makeText(int res, int type)
    {
        Context context = mContext;
        if (context instanceof Activity)
        {
            Activity activity = (Activity)context;
            if (activity.isFinishing())
            {
                return;
            }
        }
        // res is boxed as the map key. This path creates a new Toast each time and does not store
        // it, so cancelToast cannot cancel it.
        if (null == map.get(res)
            || System.currentTimeMillis() - map.get(res) > INTERVAL)
        {
            Toast.makeText(context, res, type).show();
            map.put(res, System.currentTimeMillis());
        }
    }

    public void promptServerError(String error)
    {
        showPromptDialog(error);
    }

    public void promptEmptyAccount()
    {
        makeText(R.string.username_error);
    }

    public void promptEmptyPassword()
    {
        makeText(R.string.password_error);
    }

    public void promptInvalidPassword()
    {
        showPromptDialog(R.string.password_less_error);
    }

    public void promptInputOldPassword()
    {
        makeText(R.string.set_old_pwd_is_null);
    }

    public void promptInputNewPassword()
    {
        makeText(R.string.set_pwd_is_null);
    }

    public void promptInputConfirmPassword()
    {
        makeText(R.string.reset_pwd_is_null);
    }

    public void promptDiffForTwoPassword()
    {
        showPromptDialog(R.string.two_pwd_diff);
    }

    public void promptInvalidAccount()
    {
        showPromptDialog(R.string.username_Format_error);
    }

    public void promptEmptyAuthorityCode()
    {
        makeText(R.string.authoritycode_error);
    }

    public void promptInputName()
    {
        makeText(R.string.prompt_empty_name);
    }

    public void promptInputAuthenticName()
    {
        makeText(R.string.prompt_empty_authentic_name);
    }

    public void promptInputID()
    {
        makeText(R.string.prompt_empty_id);
    }

    public void promptInvalidID()
    {
        showPromptDialog(R.string.prompt_invalid_id);
    }

    public void promptInputMobile()
    {
        makeText(R.string.prompt_empty_mobile);
    }

    public void promptInvalidMobile()
    {
        showPromptDialog(R.string.prompt_invalid_mobile);
    }

    public void promptMaxCardSize()
    {
        showPromptDialog(R.string.prompt_exceed_max_card_size);
    }

    public void promptInputAddress()
    {
        makeText(R.string.prompt_empty_address);
    }

    public void showPromptDialog(int resID)
    {
        // The text is resolved before showPromptDialog(String) checks whether the Activity is
        // finishing.
        showPromptDialog(mContext.getString(resID));
    }

    public void showPromptDialog(String msg)
    {
        Context context = mContext;
        if (context instanceof Activity)
        {
            Activity activity = (Activity)context;
            if (activity.isFinishing())
            {
                return;
            }
        }
        // The first call builds the dialog through the factory with a single confirm button that
        // dismisses it. Later calls reuse that dialog for the new message.
        if (null == mPromptDialog)
        {
            mPromptDialog =
                MyDialogFactory.getDialogFactory().showCommonDialog(
                    context,
                    msg,
                    null,
                    context.getString(R.string.dialog_i_know),
                    null,
                    new View.OnClickListener()
                    {
                        
                        @Override
                        public void onClick(View v)
                        {
                            mPromptDialog.dismiss();
                        }
                    },
                    0,
                    0);
        }
        else
        {
            // Requires the factory's dialog layout to contain a TextView with id tv_msg; the
            // message is replaced there before the dialog is shown again.
            mTipTextView = (TextView)mPromptDialog.findViewById(R.id.tv_msg);
            mTipTextView.setText(msg);
            mPromptDialog.show();
        }
    }
}
