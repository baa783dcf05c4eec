/*
 * Collects the HTTP endpoint addresses the app calls, as constants any class can read as
 * HttpUtils.Name. The company-system endpoints from Login to the end are built by appending a path
 * to BaseUrl, so changing that one prefix moves them all. clock, clock1, fieldClock, addClock,
 * addClock1, tongji, IMshangchuan, groupChat, singleChat and hasAttendanceRule are written as
 * whole addresses, so each must be edited on its own.
 */
package com.tencent.qcloud.tim.uikit.utils;

public interface HttpUtils {
    /**
     * Interface fields are implicitly public static final. BaseUrl already ends in a slash, so
     * every path appended to it starts without one.
     */
    String BaseUrl = "http://192.168.100.254:8081/Api/V1_0/";

    /**
     * Changing this prefix does not move clock or the other whole addresses that share its host
     * and port.
     */
    String BaseUrl_1 = "http://192.168.100.254:8183/api/";
    String clock = "http://192.168.100.254:8183/api/AttendanceGroup/clock";
    //签到
    String clock1 = "http://192.168.100.254:8183/api/Group/clock";
    //外勤
    String fieldClock = "http://192.168.100.254:8183/api/Clock/fieldClock";
    String addClock = "http://192.168.100.254:8183/api/Clock/addClock";
    String addClock1 = "http://192.168.100.254:8183/api/Clock/add";
    //统计
    String tongji = "http://192.168.100.254:201/";
    //消息
    String IMshangchuan = "http://192.168.100.254:8085/";
    //群消息
    String groupChat = "http://im.api.oa.example/Api/V1_0/IM/IMContent/GetAllSystemIMGroupChatTable";
    //单人消息
    String singleChat = "http://im.api.oa.example/Api/V1_0/IM/IMContent/GetAllSystemIMSingleChatTable";
    //查询是否有考勤规则
    String hasAttendanceRule = "http://192.168.100.254:8183/api/AttendanceStatistics/hasAttendanceRule";

    //登陆
    String Login = BaseUrl + "CompanySystem/CompanyUserLogin/Login";
    //登出
    String Logout = BaseUrl + "CompanySystem/CompanyUserLogin/Logout";
    //获取登录状态
    String GetLoginState = BaseUrl + "CompanySystem/CompanyUserLogin/GetLoginState";
    //登陆验证码
    String SendLoginSMS = BaseUrl + "CompanySystem/CompanyUserLogin/SendLoginSMS";
    //获取用户信息接口
    String GetMeCompanyUser = BaseUrl + "CompanySystem/CompanyUser/GetMeCompanyUser";
    //获取用户功能模块
    String GetCompanyUserModuleUrl = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleUrl";
    //获取用户功能模块可点击按钮
    String GetCompanyUserModuleWorkbenchButton = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButton";
    /**
     * Both this and the next constant extend the GetCompanyUserModuleWorkbenchButton path with a
     * suffix, so the names differ only at the end.
     */
    String GetCompanyUserModuleWorkbenchButtonApproval = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButtonApproval";
    String GetCompanyUserModuleWorkbenchButtonUrl = BaseUrl + "CompanySystem/CompanyUser/GetCompanyUserModuleWorkbenchButtonUrl";
    //获取文章列表
    String getAllArticleTable = BaseUrl + "CompanySystem/CompanyArticle/getAllArticleTable";
    //获取文章详情
    String getOneArticle = BaseUrl + "CompanySystem/CompanyArticle/getOneArticle";
    //获取所有公司列表
    String GetCompanyList = BaseUrl + "CompanySystem/CompanyUser/GetCompanyList";
    //获取一个用户信息
    String GetOneCompanyUser = BaseUrl + "CompanySystem/CompanyUser/GetOneCompanyUser";
    /**
     * Sits under the CompanyUserBasics controller, next to SaveCompanyUserBasics, not under
     * CompanyUser.
     */
    String GetMeCompanyUserBasics = BaseUrl + "CompanySystem/CompanyUserBasics/GetMeCompanyUserBasics";
    //获取公司所有部门人员
    String GetAllCompanyDepartmentUser = BaseUrl + "CompanySystem/CompanyUser/GetAllCompanyDepartmentUser";
    //保存个人信息接口
    String SaveCompanyUserBasics = BaseUrl + "CompanySystem/CompanyUserBasics/SaveCompanyUserBasics";
    String UpdateCompanyUserOaNo = BaseUrl + "CompanySystem/CompanyUser/UpdateCompanyUserOaNo";
    //验证人员信息
    String verificationCompanyUser = BaseUrl + "CompanySystem/CompanyUser/verificationCompanyUser";
    //验证新联系方式
    String verificationNewContact = BaseUrl + "CompanySystem/CompanyUser/verificationNewContact";
    //发送验证码
    String SendVerificationNewContactSSM = BaseUrl + "CompanySystem/CompanyUser/SendVerificationNewContactSSM";
    //更换头像
    String UpdateCompanyUserLogo = BaseUrl + "CompanySystem/CompanyUser/UpdateCompanyUserLogo";
    //上传文件
    String UploadFile = BaseUrl + "Admin/SystemFile/UploadFile";


    /**
     * This and the next two constants share the CompanyApply controller path.
     */
    String GetCompanyApplyUrl = BaseUrl + "CompanySystem/CompanyApply/GetCompanyApplyUrl";
    String listCompanyApplyType = BaseUrl + "CompanySystem/CompanyApply/listCompanyApplyType";
    String GetAllCompanyApplyTable = BaseUrl + "CompanySystem/CompanyApply/GetAllCompanyApplyTable";
    //获取所有的版本
    String GetSystemAppVersion = BaseUrl + "CompanySystem/SystemAppVersion/GetSystemAppVersion";
    //返回公司部门的树形结构
    String GetAllCompanyDepartmentTree = BaseUrl + "CompanySystem/CompanyUser/GetAllCompanyDepartmentTree";
    //查询公司部门分类
    String ListCompanyDepartmentClass = BaseUrl + "CompanySystem/CompanyUser/ListCompanyDepartmentClass";
}
