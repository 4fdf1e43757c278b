// Stand-in under the name j.Call for retrofit2.Call, as the callbacks receive it.
package j;

public class Call<T> extends b_2<T> {
    public Call(retrofit2.Call<T> call) {
        super(call);
    }
}
