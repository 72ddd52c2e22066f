// Stand-in for CrazyShadow (com.hitomi.cslibrary), written for this build from the app's calls; the
// library is not served by Maven Central.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view a soft shadow: the view is raised by the shadow radius, its outline gets the corner
 * radius, and the shadow takes the base colour where the platform allows. The direction and
 * implementation names are kept but the platform shadow falls on all sides it casts to.
 */
public class CrazyShadow {

    private final Builder builder;

    private CrazyShadow(Builder builder) {
        this.builder = builder;
    }

    private void make(final View view) {
        final float corner = builder.corner;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), corner);
            }
        });
        view.setClipToOutline(false);
        view.setElevation(builder.shadowRadius);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(builder.baseShadowColor);
            view.setOutlineSpotShadowColor(builder.baseShadowColor);
        }
    }

    public static class Builder {
        private Context context;
        private int direction;
        private float shadowRadius;
        private float corner;
        private int baseShadowColor;
        private String impl;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBaseShadowColor(int baseShadowColor) {
            this.baseShadowColor = baseShadowColor;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        /** Applies the shadow to the view; a null view is left alone. */
        public CrazyShadow action(View view) {
            CrazyShadow shadow = new CrazyShadow(this);
            if (view != null) {
                shadow.make(view);
            }
            return shadow;
        }
    }
}
