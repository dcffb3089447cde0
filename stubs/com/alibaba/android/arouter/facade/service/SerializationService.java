// Stand-in for ARouter's SerializationService: the generated $$ARouter$$Autowired classes ask for
// it; no object-typed extras are routed here, so no implementation is registered.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
