/*
 * Int constants 0 to 4 naming row kinds: item, header, footer, empty and loading.
 */
package ui.adapter;

/**
 * 通用类型定义
 */
public interface ViewTypes {

    int TYPE_ITEM = 0;

    int TYPE_HEADER = 1;

    int TYPE_FOOTER = 2;

    int TYPE_EMPTY = 3;

    int TYPE_LOADING = 4;
}
