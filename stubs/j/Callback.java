// Stand-in under the name j.Callback for retrofit2.Callback, handing the app's onResponse/onFailure j.Call and j.Response.
package j;

public interface Callback<T> extends retrofit2.Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);

    @Override
    default void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        onResponse(new Call<>(call), new Response<>(response));
    }

    @Override
    default void onFailure(retrofit2.Call<T> call, Throwable t) {
        onFailure(new Call<>(call), t);
    }
}
