// Stand-in under the short name j.d_2 for retrofit2.Callback: a(call, response) = onResponse, a(call, t) = onFailure.
package j;

public interface d_2<T> extends retrofit2.Callback<T> {
    void a(b_2<T> call, u<T> response);

    void a(b_2<T> call, Throwable t);

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        a(new b_2<>(call), new u<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        a(new b_2<>(call), t);
    }
}
