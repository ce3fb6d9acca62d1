/*
 * Request options subclass whose overrides call the parent and cast the result to
 * SvgRequestOptions, keeping chained option calls on this type. Each cast assumes the parent
 * returns this or another SvgRequestOptions. SvgRequestManager relies on b to convert plain
 * options into this type.
 */
package svg;

public final class SvgRequestOptions extends j4.e_2 {

    @Override
    public final j4.a_2 d() {
        throw null;
    }

    @Override
    public final j4.a_2 c() {
        return (SvgRequestOptions) super.c();
    }

    @Override
    public final j4.a_2 D() {
        return (SvgRequestOptions) super.D();
    }

    @Override
    public final Object clone() {
        // clone goes through the parent's f_5, the same call the f_5 override makes.
        return (SvgRequestOptions) super.f_5();
    }

    @Override
    public final j4.a_2 f_5() {
        return (SvgRequestOptions) super.f_5();
    }

    @Override
    public final SvgRequestOptions b(j4.a_2<?> other) {
        // Returns the parent's b result for other, typed as SvgRequestOptions; SvgRequestManager.n
        // calls it on a fresh instance to convert plain options.
        return (SvgRequestOptions) super.b(other);
    }

    @Override
    public final j4.a_2 g(Class type) {
        return (SvgRequestOptions) super.g(type);
    }

    @Override
    public final j4.a_2 h(s3.k_2 strategy) {
        return (SvgRequestOptions) super.h(strategy);
    }

    @Override
    public final j4.a_2 i(a4.j_2 strategy) {
        return (SvgRequestOptions) super.i(strategy);
    }

    @Override
    public final j4.a_2 j(int resourceId) {
        return (SvgRequestOptions) super.j(resourceId);
    }

    // Marks these options as locked.
    @Override
    public final j4.a_2 l() {
        // Unlike the other overrides, this one bypasses the parent entirely and returns the same
        // instance.
        this.x = true;
        return this;
    }

    @Override
    public final j4.a_2 m() {
        return (SvgRequestOptions) super.m();
    }

    @Override
    public final j4.a_2 n() {
        return (SvgRequestOptions) super.n();
    }

    @Override
    public final j4.a_2 o() {
        return (SvgRequestOptions) super.o();
    }

    @Override
    public final j4.a_2 q(int width, int height) {
        return (SvgRequestOptions) super.q(width, height);
    }

    @Override
    public final j4.a_2 r(int resourceId) {
        return (SvgRequestOptions) super.r(resourceId);
    }

    @Override
    public final j4.a_2 t() {
        return (SvgRequestOptions) super.t();
    }

    @Override
    public final j4.a_2 v(p3.f_2 option, Object value) {
        return (SvgRequestOptions) super.v(option, value);
    }

    @Override
    public final j4.a_2 w(m4.b_2 signature) {
        return (SvgRequestOptions) super.w(signature);
    }

    @Override
    public final j4.a_2 y(a4.g_2 transformation) {
        // The transformation goes through C with true rather than the parent's y, as in
        // SvgRequestBuilder.
        return (SvgRequestOptions) C(transformation, true);
    }

    @Override
    public final j4.a_2 x(boolean skip) {
        return (SvgRequestOptions) super.x(true);
    }
}
