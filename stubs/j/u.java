// Stand-in under the short name j.u for retrofit2.Response: b = body(), b() = isSuccessful(), a() = body().
package j;

public class u<T> {
    public final T b;
    private final retrofit2.Response<T> response;

    public u(retrofit2.Response<T> response) {
        this.response = response;
        this.b = response.body();
    }

    public boolean b() {
        return response.isSuccessful();
    }

    public T a() {
        return b;
    }
}
