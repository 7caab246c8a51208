/*
 * Keeps a List<Integer> sorted ascending and finds values by binary search. getInteger returns the
 * stored element for a key, or inserts a new one in order, so repeated keys share one Integer
 * instance.
 */
package cn.com.midelia.util;

import java.util.List;

public class FastSearch {
/**
    * int型的搜索
    * 
    * @param srcArray
    *            有序数组
    * @param key
    *            需要搜索的key
    * @return 如找到，则返回下标；否则，返回负数。
    */
    public static int intSearch(List<Integer> srcArray, int key) {
        if(srcArray.size() == 0){
            return -1;
        }else{
            // 初始中间元素下标及查询范围
            int mid = srcArray.size() / 2;
            // The middle element is checked first as a shortcut; the loop below would also find
            // it.
            if (srcArray.get(mid).equals(key)) {
                return mid;
            }
            int start = 0;
            int end = srcArray.size() - 1;
            while (start <= end) {
                mid = start + ((end - start) / 2);// 防止溢出
                if (key < srcArray.get(mid)) {
                    end = mid - 1;
                } else if (key > srcArray.get(mid)) {
                    start = mid + 1;
                } else {
                    return mid;
                }
            }
            return -1;
        }
    }
    
    /**
     * Scans from the end for the first smaller element and inserts after it. Adding 4 to [1,3,5]
     * stops at 3 and gives [1,3,4,5]; a key no greater than any element goes to index 0. This
     * keeps the order intintSearch relies on.
     */
    public static void addSearchKey(List<Integer> srcArray, Integer key){
        for(int i=srcArray.size()-1; i >= 0; i--){
            if(key > srcArray.get(i)){
                srcArray.add(i+1, key);
                return ;
            }
        }
        srcArray.add(0, key);
        
    }
    /**
     * Returns the list's own element when the key is found; otherwise it inserts a new Integer and
     * returns it, so the list grows by one for each key not seen before.
     */
    public static Integer getInteger(List<Integer> srcArray, int key) {
        int indexArray = intSearch(srcArray, key);
        if(indexArray >= 0){
            return srcArray.get(indexArray);
        }else{
            Integer tempInteger = new Integer(key);
            addSearchKey(srcArray, tempInteger);
            return tempInteger;
        }
    }
 
}
