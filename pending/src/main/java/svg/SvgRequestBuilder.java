/*
 * Request builder subclass whose overrides mostly call the parent method and cast the result to
 * SvgRequestBuilder, so chained calls keep this type. Each cast assumes the parent returns this
 * builder or another SvgRequestBuilder; any other object would throw ClassCastException. A few
 * overrides work differently: N and K write fields directly, while E and J call the parent but
 * return this.
 */
package svg;

import android.content.Context;

public final class SvgRequestBuilder<TranscodeType> extends com.bumptech.glide.g_2 {
    public SvgRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.h_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final j4.a_2 D() {
        return (SvgRequestBuilder) super.D();
    }

    @Override
    public final Object clone() {
        // Cloning goes through the parent's G_2, the same call that f_5 and G_2 make, so all three
        // return a builder of this type.
        return (SvgRequestBuilder) super.G_2();
    }

    @Override
    public final j4.a_2 f_5() {
        return (SvgRequestBuilder) super.G_2();
    }

    @Override
    public final com.bumptech.glide.g_2 G_2() {
        return (SvgRequestBuilder) super.G_2();
    }

    /**
     * A typed entry point that does what b does: both pass the options to the parent's F_2.
     */
    public final SvgRequestBuilder applyOptions(j4.e_2 options) {
        return (SvgRequestBuilder) super.F_2(options);
    }

    @Override
    public final j4.a_2 b(j4.a_2 options) {
        return (SvgRequestBuilder) super.F_2(options);
    }

    @Override
    public final j4.a_2 g(Class type) {
        return (SvgRequestBuilder) super.g(type);
    }

    @Override
    public final j4.a_2 h(s3.k_2 strategy) {
        return (SvgRequestBuilder) super.h(strategy);
    }

    @Override
    public final j4.a_2 i(a4.j_2 strategy) {
        return (SvgRequestBuilder) super.i(strategy);
    }

    @Override
    public final j4.a_2 j(int resourceId) {
        return (SvgRequestBuilder) super.j(resourceId);
    }

    @Override
    public final j4.a_2 m() {
        return (SvgRequestBuilder) super.m();
    }

    @Override
    public final j4.a_2 n() {
        return (SvgRequestBuilder) super.n();
    }

    @Override
    public final j4.a_2 o() {
        return (SvgRequestBuilder) super.o();
    }

    @Override
    public final j4.a_2 q(int width, int height) {
        return (SvgRequestBuilder) super.q(width, height);
    }

    @Override
    public final com.bumptech.glide.g_2 E(j4.d_2 requestListener) {
        // The parent's return value is dropped and this is returned, so no cast is needed.
        super.E(requestListener);
        return this;
    }

    @Override
    public final j4.a_2 r(int resourceId) {
        return (SvgRequestBuilder) super.r(resourceId);
    }

    @Override
    public final j4.a_2 t() {
        return (SvgRequestBuilder) super.t();
    }

    @Override
    public final j4.a_2 v(p3.f_2 option, Object value) {
        return (SvgRequestBuilder) super.v(option, value);
    }

    @Override
    public final j4.a_2 w(m4.b_2 signature) {
        return (SvgRequestBuilder) super.w(signature);
    }

    @Override
    public final j4.a_2 y(a4.g_2 transformation) {
        // Routes through C with true instead of the parent's y.
        return (SvgRequestBuilder) C(transformation, true);
    }

    @Override
    public final j4.a_2 x(boolean skip) {
        return (SvgRequestBuilder) super.x(true);
    }

    @Override
    public final com.bumptech.glide.g_2 F_2(j4.a_2 baseRequestOptions) {
        return (SvgRequestBuilder) super.F_2(baseRequestOptions);
    }

    @Override
    public final com.bumptech.glide.g_2 J(j4.d_2 targetListener) {
        super.J(targetListener);
        return this;
    }

    @Override
    public final com.bumptech.glide.g_2 N(c4.c_2 transitionOptions) {
        this.I = transitionOptions;
        return this;
    }

    @Override
    public final com.bumptech.glide.g_2 L(byte[] model) {
        // Byte-array models still go through the parent's L, unlike K below.
        return (SvgRequestBuilder) super.L(model);
    }

    // Stores the model to load and marks it as set.
    @Override
    public final com.bumptech.glide.g_2 K(Object model) {
        this.J = model;
        this.L = true;
        return this;
    }
}
