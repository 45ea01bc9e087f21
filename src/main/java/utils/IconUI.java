/*
 * Wraps the image registered under a name in ResourceSet.IMAGE as a Flamingo resizable icon of the
 * requested width and height.
 */
package utils;

import java.awt.Dimension;

import org.pushingpixels.flamingo.api.common.icon.ImageWrapperResizableIcon;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class IconUI {
    
    public static ResizableIcon getResizableIcon(String resource,int width,int height){
        return ImageWrapperResizableIcon.getIcon(ResourceSet.IMAGE.get(resource),new Dimension(width, height));
    } 
}
