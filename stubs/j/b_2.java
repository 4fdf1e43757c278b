// Stand-in under the short name j.b_2 for retrofit2.Call, as the callbacks receive it.
package j;

public class b_2<T> {
    public final retrofit2.Call<T> call;

    public b_2(retrofit2.Call<T> call) {
        this.call = call;
    }
}
