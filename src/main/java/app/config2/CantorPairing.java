package app.config2;

public class CantorPairing {
    /**
     * 康托尔配对算法，两个正整数生成一个唯一的正整数
     * @param a 第一个数
     * @param b 第二个数
     */
    public static long cantorPair(long a, long b){
        // Example: a=1, b=2 gives (3*4)/2 + 2 = 8. Large inputs overflow long.
        return (a+b)*(1+a+b)/2 + b;
    }

    /**
     *配对逆算法
     * @param c 康托尔配对算法生成的正整数
     * @param result 配对的a,b两个正整数
     */
    public static void cantorUnpair(long c, long[] result){
        if(result == null || result.length < 2l){ result = new long[2];}
        // Example: c=8 gives w=3 and t=6, so the result is {1, 2}.
        long w = (long)(Math.floor(Math.sqrt(8 * c + 1) - 1)/2);
        long t = (w * w + w)/2;
        long p1 = w - (c - t);
        long p2 = c - t;
        result[0] = p1;
        result[1] = p2;
    }
}
