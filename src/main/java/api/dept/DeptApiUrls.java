/*
 * Addresses for the message centre and address book, each an Endpoints host joined with a path and
 * fixed once the class is initialised.
 */
package api.dept;

import app.config.Urls;

/**
 * Message centre and address book: message list, address book, organisation tree and employees.
 */
public class DeptApiUrls extends Urls {

    /**
     * Only this address uses the message box host; all the others use hostUrl.
     */
    public static final String msgListUrl = Endpoints.msgBoxUrl + "msg/app/message/queryMsgTypeList.do";

    public static final String addressBookUrl = Endpoints.hostUrl + "retail-web/api/pgEmp/queryAddressBook.do";

    public static final String orgListUrl = Endpoints.hostUrl + "retail-web/api/pgDept/queryDeptTree.do";

    /**
     * Lists employees by department, while employeeListByNameUrl below lists them by name.
     */
    public static final String employeeListUrl = Endpoints.hostUrl + "retail-web/api/pgEmp/queryEmpListByDept.do";

    public static final String employeeDetailUrl = Endpoints.hostUrl + "retail-web/api/pgEmp/queryEmpDetail.do";

    public static final String employeeListByNameUrl = Endpoints.hostUrl + "retail-web/api/pgEmp/queryEmpListByName.do";
}
