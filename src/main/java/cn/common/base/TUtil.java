/*
 * Reflection helper that BaseActivity and BaseFragment call with index 0 for the presenter and
 * index 1 for the model.
 */
package cn.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按基类的泛型参数创建 Presenter / Model。
 */
final class TUtil {

    private TUtil() {
    }

    /**
     * 取 o 的直接父类的第 i 个泛型参数并以无参构造创建实例；父类未带泛型参数（原始类型）时返回 null。
     */
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        // The argument must be a concrete class; a type variable or parameterized type here fails
        // this cast with ClassCastException.
        Class<T> clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i];
        try {
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // A missing or inaccessible no-argument constructor, or an abstract class, ends up
            // here and aborts the caller's onCreate or onCreateView.
            throw new RuntimeException(e);
        }
    }
}
