/*
 * Runs the group chat request for a screen and turns a successful reply into the group and user
 * ids that the view keeps as disturb ids. On success it parses the JSON data object into a model
 * and clears the view's ids. It then passes each group id and each user id to the view one at a
 * time. Finally it saves all of them as one comma-joined string. Progress is shown before the
 * request and hidden in both outcome callbacks.
 */
package com.evtario.mvp.getUserGroupChat;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.ListGroupChatInfo;
import com.evtario.appbase.bean.NoNotificationModel;
import com.evtario.appbase.bean.NoNotificationUserXbId;

import java.util.List;

public class GetGroupChatPresenterImpl implements GetGroupChatPresenter, OnGetGroupChatFinishedListener {
    private final GetGroupChatView getGroupActionView;
    private final GetGroupChatInteractor getGroupInteractor;

    /**
     * Creates a new instance of {@code GetGroupChatPresenterImpl}.
     */
    public GetGroupChatPresenterImpl(GetGroupChatView loginView, Context context) {
        this.getGroupActionView = loginView;
        this.getGroupInteractor = new GetGroupChatInteractorImpl(context);
    }

    @Override
    public void getGroupChat(String getType) {
        // Progress is shown before the request, and both outcome callbacks hide it again.
        getGroupActionView.showProgress();
        getGroupInteractor.getGroupChat(getType, this);
    }

    @Override
    public void onGetGroupChatSuccess(String result) {
        getGroupActionView.hideProgress();
        // The response should contain a "data" object; if it is missing, the model is treated
        // as null.
        JSONObject response = JSONObject.parseObject(result);
        JSONObject data = response.getJSONObject("data");
        // A missing data object gives null here. The null check below then reports an error to the
        // view and skips the id update.
        NoNotificationModel groupChatModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), NoNotificationModel.class);
        if (groupChatModel == null) {
            getGroupActionView.showNullModelErrorMessage();
            return;
        }
        // Reset must run before the two helpers because they call addDisturbId for each id they
        // append.
        getGroupActionView.resetDisturbIds();
        StringBuilder noNotificationIdsBuilder = new StringBuilder();
        noNotificationIdsBuilder.append(getNoNotificationGroupChatIds(groupChatModel));
        // The comma between the two parts is added only when group ids exist. Group ids g1,g2 with
        // user u1 give "g1,g2,u1", while no groups with user u1 give just "u1".
        if (noNotificationIdsBuilder.length() > 0) {
            noNotificationIdsBuilder.append(',');
        }
        noNotificationIdsBuilder.append(getNoNotificationSingleChatIds(groupChatModel));
        getGroupActionView.saveDisturbIds(noNotificationIdsBuilder.toString());
    }

    private String getNoNotificationGroupChatIds(NoNotificationModel groupChatModel) {
        StringBuilder noNotificationGroupChatIdsBuilder = new StringBuilder();
        // A null or empty list adds nothing and yields an empty string.
        if (groupChatModel.getList() != null && groupChatModel.getList().size() > 0) {
            List<ListGroupChatInfo> listInfoList = groupChatModel.getList();
            for (ListGroupChatInfo listGroupChatInfo : listInfoList) {
                // Commas go only between items, so the first id is appended without one.
                if (noNotificationGroupChatIdsBuilder.length() > 0) {
                    noNotificationGroupChatIdsBuilder.append(',');
                }
                String noNoticeGroupID = listGroupChatInfo.getGroupId();
                noNotificationGroupChatIdsBuilder.append(noNoticeGroupID);
                // Each id is also pushed to the view on its own, alongside the joined string.
                getGroupActionView.addDisturbId(noNoticeGroupID);
            }
        }
        return noNotificationGroupChatIdsBuilder.toString();
    }

    private String getNoNotificationSingleChatIds(NoNotificationModel groupChatModel) {
        StringBuilder noNotificationSingleChatIdsBuilder = new StringBuilder();
        if (groupChatModel.getNoNoticeUserList() != null && groupChatModel.getNoNoticeUserList().size() > 0) {
            List<NoNotificationUserXbId> noNoticeUserList = groupChatModel.getNoNoticeUserList();
            for (NoNotificationUserXbId noNotificationUserXbId : noNoticeUserList) {
                if (noNotificationSingleChatIdsBuilder.length() > 0) {
                    noNotificationSingleChatIdsBuilder.append(',');
                }
                // The user id comes from getXbkp_user. It is joined into the string and also added
                // to the view on its own.
                noNotificationSingleChatIdsBuilder.append(noNotificationUserXbId.getXbkp_user());
                getGroupActionView.addDisturbId(noNotificationUserXbId.getXbkp_user());
            }
        }
        return noNotificationSingleChatIdsBuilder.toString();
    }

    @Override
    public void onGetGroupChatFailure(String error) {
        // On failure, progress is hidden and the message is passed on; the view's disturb ids are
        // not reset or saved.
        getGroupActionView.hideProgress();
        getGroupActionView.setHttpException(error);
    }
}
