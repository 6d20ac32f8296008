/*
 * Integer push channel codes; RomUtils channel detection returns XIAOMI, HUAWEI, OPPO or UMENG.
 */
package push3;


public interface PushChannel {

    int XIAOMI =1;
    int HUAWEI =2;
    int OPPO =3;
    int OTHER =4;
    int UMENG =5;
}
