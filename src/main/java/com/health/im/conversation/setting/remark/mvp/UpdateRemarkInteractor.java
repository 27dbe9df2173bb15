package com.health.im.conversation.setting.remark.mvp;

/**
 * Wraps the general friend-operation request; a remark change is one operation type among several.
 */
public interface UpdateRemarkInteractor {

    /**
     * 对某用户进行增加好友、删除好友、修改备注等操作
     *
     * @param operation    具体操作的类型
     * @param fromGuid     针对删除/修改备注名来说，fromGuid是发起请求的guid
     *                     针对申请/同意加好友/取消申请等操作而言， fromGuid是发起申请的guid/同意申请的guid/取消申请的guid
     * @param toGuid       针对删除/修改备注名来说，toGuid是将被删除或者修改备注名的guid
     *                     针对申请/同意加好友/取消申请等操作而言， toGuid是被申请的guid/被同意申请的guid/被取消的guid
     * @param fromRole     发起操作的端（patient，doctor，company）
     * @param toRole       被操作的端（patient，doctor，company）
     *                     如：patientA将doctorB加为好友，A和B的角色不同
     * @param reason       appendix属性，说明
     * @param applyId      申请表的主键ID
     * @param patientGuid  医生加患者时，补充表中患者guid
     * @param hospitalGuid 医生加患者时，补充表中所属单位guid
     * @param createTs     医生加患者时，补充表中医生填写的记录时间
     * @param remark       修改指定备注名
     * @param listener     监听
     */
    void updateRemark(String operation,
                      String fromGuid,
                      String toGuid,
                      String fromRole,
                      String toRole,
                      String reason,
                      String applyId,
                      String patientGuid,
                      String hospitalGuid,
                      long createTs,
                      String remark,
                      OnUpdateRemarkFinishedListener listener);
}
