package tracker.api;

import java.util.Map;

/**
 * 参数提供者
 */
public interface ParamsProvider {

    /**
     * 获取参数
     */
    Map<String, String> getParams();
}
