/*
 * Copies a List held in an Object into a new ArrayList<T>, casting each element through clazz;
 * null or any non-List input returns null, and an empty list returns an empty ArrayList.
 */
package com.dortemex.android.lib.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类型转换工具类</p>
 *
 */
public class CastUtil {

    /**
     *
     * <p>将Object转为集合对象，针对已知参数行</p>
     *
     * @param o 参数
     * @param clazz 参数类型
     * @param <T> 泛型
     * @return arrayList
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> castList( Object o, Class<T> clazz ) {
        AppMethodBeat.i( 39859 );
        ArrayList<T> r = new ArrayList<>();
        if( o instanceof List<?> ){
            for ( Object object : (List<?>)o ) {
                // Throws ClassCastException at the first non-null element that is not a T.
                r.add(clazz.cast( object ));
            }
            AppMethodBeat.o( 39859 );
            return r;
        }
        AppMethodBeat.o( 39859 );
        return null;
    }

}
