// Stand-in for the GDT ad SDK (not served): what an info-flow ad shows.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
