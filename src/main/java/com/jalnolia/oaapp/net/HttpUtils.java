/*
 * Holds, as constants, the full addresses of the server endpoints the app calls. Each address is
 * one of a few host prefixes joined to a fixed path, so changing a prefix moves every address
 * built on it. Because each value is a constant expression, classes that read these fields keep
 * the value they were built with, and must be rebuilt after any change here.
 */
package com.jalnolia.oaapp.net;

/**
 * Fields of an interface are implicitly public, static and final, so callers read them as
 * HttpUtils.Login and similar, without any instance.
 */
public interface HttpUtils {


     /**
      * Ends with a slash, so every path joined to it starts without one. Most endpoints in this
      * interface depend on it, including the whole calendar group.
      */
     String BaseUrl =  "http://api.oa.oavendor.example/Api/V1_0/";
     /**
      * A separate prefix, used only by the attendance constants at the end. It has no version
      * segment, so those paths start straight at the controller name.
      */
     String BaseUrl_1 =  "http://attendance.api.oa.oavendor.example/api/";

     String Login = BaseUrl + "CompanySystem/CompanyUserLogin/Login"; //登录通用接口
     String SendLoginSMS = BaseUrl + "CompanySystem/CompanyUserLogin/SendLoginSMS";//发送验证码
     String GetCompanyList = BaseUrl + "CompanySystem/CompanyUser/GetCompanyList"; //获取企业列表
     String GetCompanyUserModuleWorkbenchButton = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButton"; // 获取多企业用户模块工作台按钮列表接口
     String GetCompanyUserModuleUrl = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleUrl"; //获取多企业用户模块Url通用接口
     String GetCompanyApplyUrl = BaseUrl + "CompanySystem/CompanyApply/GetCompanyApplyUrl"; //获取多企业审批工作流url
     String GetMeCompanyUser = BaseUrl + "CompanySystem/CompanyUser/GetMeCompanyUser"; //获取多企业最后登录用户信息
     String GetOneCompanyUser = BaseUrl + "CompanySystem/CompanyUser/GetOneCompanyUser"; //获取多企业用户信息
     String verificationNewContact = BaseUrl + "CompanySystem/CompanyUser/verificationNewContact";//搜索新的联系人
     String SendVerificationNewContactSSM = BaseUrl + "CompanySystem/CompanyUser/SendVerificationNewContactSSM";//发送添加联系人验证码
     String verificationCompanyUser = BaseUrl + "CompanySystem/CompanyUser/verificationCompanyUser";//验证企业用户
     /**
      * Uploads through the main prefix. The uploadFile constant further down differs only in the
      * case of its first letter and goes through the attendance prefix instead.
      */
     String UploadFile = BaseUrl + "Admin/SystemFile/UploadFile"; //头像上传
     String GetLoginState = BaseUrl + "CompanySystem/CompanyUserLogin/GetLoginState";
     String GetMeCompanyUserBasics = BaseUrl + "CompanySystem/CompanyUserBasics/GetMeCompanyUserBasics";
     String SaveCompanyUserBasics = BaseUrl + "CompanySystem/CompanyUserBasics/SaveCompanyUserBasics";
     String GetCompanyUserModuleWorkbenchButtonApproval = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButtonApproval"; // 获取多企业用户（子级）模块工作台按钮列表(审批部分)接口
     String Logout = BaseUrl + "CompanySystem/CompanyUserLogin/Logout";//通用退出接口
     String UpdateCompanyUserNickName = BaseUrl + "CompanySystem/CompanyUser/UpdateCompanyUserNickName";//修改用户昵称
     String UpdateCompanyUserLogo = BaseUrl + "CompanySystem/CompanyUser/UpdateCompanyUserLogo";//修改用户头像
     String UpdateCompanyUserOaNo = BaseUrl + "CompanySystem/CompanyUser/UpdateCompanyUserOaNo";//修改用户帐号
     String GetSystemAppVersion = BaseUrl + "CompanySystem/SystemAppVersion/GetSystemAppVersion"; // 获取系统App版本
     String GetCompanyUserModuleWorkbenchButtonUrl = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButtonUrl";//请假审批地址转跳接口
     String GetAllCompanyDepartmentTree = BaseUrl + "CompanySystem/CompanyUser/GetAllCompanyDepartmentTree";//请假时获取部门列表
     String GetAllCompanyDepartmentUser = BaseUrl + "CompanySystem/CompanyUser/GetAllCompanyDepartmentUser";//请假，加班部门列表
     String ListCompanyDepartmentClass = BaseUrl + "CompanySystem/CompanyUser/ListCompanyDepartmentClass";//请假时获取部门列表
     String listCompanyApplyType = BaseUrl + "CompanySystem/CompanyApply/listCompanyApplyType";//请假，加班类型
     String GetVacation = BaseUrl + "CompanySystem/Calendar/GetVacation";//请假，获取年假，调休假，剩余值
     String GetAllCompanyApplyTable  =  BaseUrl + "CompanySystem/CompanyApply/GetAllCompanyApplyTable";  //根据不同时间段获取个人的审批记录列表


     String getAllArticleTable = BaseUrl + "CompanySystem/CompanyArticle/getAllArticleTable"; //获取多企业公告信息列表
     String getOneArticle = BaseUrl + "CompanySystem/CompanyArticle/getOneArticle"; //获取单条多企业公告信息
    /**************************************** OA新版IM-利用******************************************/
     String IMshangchuan = "http://im.api.oa.oavendor.example/"; //OA图片视频上传下载接口
     /**
      * The IM prefix carries no version segment, so these paths add the same Api/V1_0 part that
      * BaseUrl already contains.
      */
     String singleChat = IMshangchuan+"Api/V1_0/IM/IMContent/GetAllSystemIMSingleChatTable"; //单人聊天
     String groupChat= IMshangchuan+"Api/V1_0/IM/IMContent/GetAllSystemIMGroupChatTable"; //群聊


     /**************************************** 日历相关******************************************/
     String saveCompanyUserSchedule=BaseUrl+"CompanySystem/Calendar/saveCompanyUserSchedule";//保存多企业用户时间
     String getOneCompanyUserSchedule=BaseUrl+"CompanySystem/Calendar/getOneCompanyUserSchedule";//根据多企业用户行日程ID获取安排信息
     String updateCompanyUserSchedule=BaseUrl+"CompanySystem/Calendar/updateCompanyUserSchedule";//更新单条多企业用户行日程信息
     /**
      * The constant name is shortened; the path spells out the full delete action, which by its
      * comment also removes the following schedule entries.
      */
     String deleteUserScheduleIDAndNext=BaseUrl+"CompanySystem/Calendar/deleteCompanyUserScheduleCalendarByCompanyUserScheduleIDAndNext";//删除后续多企业用户日程安排及后续日程安排
     String deleteUserScheduleID=BaseUrl+"CompanySystem/Calendar/deleteCompanyUserScheduleByCompanyUserScheduleID";//删除单条多企业用户行日程信息
     /**
      * The day and month lookups share the same action stem and differ only in the last word, Day
      * or Month.
      */
     String GetScheduleCalendarDay=BaseUrl+"CompanySystem/Calendar/listCompanyUserScheduleCalendarByCompanyUserIDAndScheduleCalendarDay";//多企业用户日程安排(某一天)
     String  GetScheduleCalendarMonth=BaseUrl+"CompanySystem/Calendar/listCompanyUserScheduleCalendarByCompanyUserIDAndScheduleCalendarMonth";//多企业用户日程安排(某月)
     /*************************************** 考勤统计****************************************/
    String tongji="http://attendance.app.oa.oavendor.example/";



  /*****************************************修改OA 考勤*****************************************************/

     String clock=BaseUrl_1+"AttendanceGroup/clock";//普通打卡，外勤打卡
    String addClock=BaseUrl_1+"Clock/addClock";
    /**
     * Has the same action name as clock but sits under the Group controller rather than
     * AttendanceGroup, so the two are different endpoints.
     */
    String clock1=BaseUrl_1+"Group/clock";//普通打卡，外勤打卡
    String hasAttendanceRule=BaseUrl_1+"AttendanceStatistics/hasAttendanceRule";//公司是否拥有 ”考勤签到“ 权限
    String fieldClock= BaseUrl_1+"Clock/fieldClock";//外勤签到接口
    /**
     * Sits under the same Clock controller as addClock and fieldClock but calls the add action.
     */
    String addClock1= BaseUrl_1+"Clock/add";
    String uploadFile=BaseUrl_1+"Upload/uploadFile";//上传接口




}
