package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;

public class O0_2 {
   public static final O0_2 b = new O0_2(Collections.emptyMap());
   public final Map<String, Object> a;

   public O0_2(Map<String, Object> a) {
      this.a = a;
   }
}
