/*
 * Holds four mutable double properties as a UINodeEffect, with fixed starting values: diffuse 1,
 * specular .3, exponent 20 and surface scale 1.5. The getters return the live properties, so
 * callers change the effect in place.
 */
package ln.ui_node.effects;

import ln.base_binding.float64.DoubleProperty;
import ln.base_binding.float64.SimpleDoubleProperty;

public class Lighting implements UINodeEffect {

    private final DoubleProperty diffuseConstant = new SimpleDoubleProperty(1);
    private final DoubleProperty specularConstant = new SimpleDoubleProperty(.3);
    private final DoubleProperty specularExponent = new SimpleDoubleProperty(20);
    private final DoubleProperty surfaceScale = new SimpleDoubleProperty(1.5);

    /**
     * Keeps the same defaults except the diffuse constant, which is halved from 1 to .5.
     */
    public static final Lighting createDarkLight(){
        Lighting lighting = new Lighting();
        lighting.diffuseConstant.set(.5);
        return lighting;   
    }
    
    
    public DoubleProperty propDiffuseConstant(){
        return diffuseConstant;
    }
    
    public DoubleProperty propSpecularConstant(){
        return specularConstant;
    }
    
    public DoubleProperty propSpecularExponent(){
        return specularExponent;
    }
    
    public DoubleProperty propSurfaceScale(){
        return surfaceScale;
    }
}
