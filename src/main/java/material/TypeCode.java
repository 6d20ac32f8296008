/*
 * Integer type codes 1, 2 and 3 as interface constants.
 */
package material;

public interface TypeCode {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
}
