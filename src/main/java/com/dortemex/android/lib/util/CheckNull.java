package com.dortemex.android.lib.util;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;

/**
 *  说明：检测参数是否为空，如<br>
 *       1、传递的对象为null<br>
 *       2、字符串内容为空<br>
 *       3、List对象长度为0<br>
 *       4、Map对象长度为0<br>
 */

public class CheckNull {
	
	/**
	 * 检查{@code obj}是否为空
	 * @param obj 参数
	 * @param <T> 泛型
	 * @return 为空返回true，不为空返回false
	 */
	public static <T> boolean checkNull(T obj) {
		AppMethodBeat.i( 39887 );
		if (obj != null) {
			if (obj instanceof String) {
				// The string "null" in any letter case counts as empty, as well as "" and null.
				if ((TextUtils.isEmpty((String) obj) || TextUtils.equals( "null",((String) obj).toLowerCase())))
				{
					AppMethodBeat.o( 39887 );
					return true;
				}
			} else if (obj instanceof List<?>) {
				if (((List<?>) obj).size() == 0)
				{
					AppMethodBeat.o( 39887 );
					return true;
				}
			} else if (obj instanceof Map<?, ?>) {
				if (((Map<?, ?>) obj).size() == 0)
				{
					AppMethodBeat.o( 39887 );
					return true;
				}
			}
		} else {
			AppMethodBeat.o( 39887 );
			return true;
		}
		AppMethodBeat.o( 39887 );
		return false;
	}

    /**
     * <p>检查对象{@code obj}是否不为空</p>     *
     * @param obj 参数
     * @param <T> 泛型
     * @return 不为空返回true，为空返回false
     */
    public static <T> boolean checkNotNull(T obj){
    	AppMethodBeat.i( 39891 );
    	boolean isNotNull = !checkNull(obj);
    	AppMethodBeat.o( 39891 );
        return isNotNull;
    }

	/**
	 * <p>通过下标获取列表指定索引内容</p>
	 * @param list 参数
	 * @param index 索引值
	 * @param <T> 泛型
	 * @return t
	 */
	public static <T> T getListPosition( List<T> list, int index ){
		AppMethodBeat.i( 39897 );
		// A negative index passes this check, and list.get then throws IndexOutOfBoundsException.
		if(CheckNull.checkNotNull(list)&&(list.size()>index)){
			T object = list.get( index );
			AppMethodBeat.o( 39897 );
			return object;
		}
		AppMethodBeat.o( 39897 );
		return null;
	}
}
