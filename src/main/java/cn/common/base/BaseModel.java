package cn.common.base;

/**
 * Model 层标记接口：各 Contract.Model 继承它，实现类由基类 Activity/Fragment 反射创建（需无参构造）。
 */
public interface BaseModel {
}
