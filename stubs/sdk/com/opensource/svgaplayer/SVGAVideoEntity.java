// Stand-in for the SVGA player (com.opensource.svgaplayer, not served): a parsed animation; holds nothing.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
