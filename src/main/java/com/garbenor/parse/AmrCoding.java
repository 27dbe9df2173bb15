package com.garbenor.parse;

/**
 * Only static native methods; the library is loaded once, when the class is first used.
 */
public class AmrCoding
{
    /**
     * Private so the class is never instantiated.
     */
    private AmrCoding()
    {
    };
    
    static 
    {
       try {
           // Must run before any native method is called, or each call fails with a link error.
           System.loadLibrary("AmrCoding");
       }
       catch (Exception e) {
          e.printStackTrace();
       }
    }
    
    /*************************************************
    初始化AMR编码器
    输入参数 
    _amrfilename：AMR音频文件路径
    返回值
    大于等于0：成功 小于0：失败
    *************************************************/
   public static native int EncodeInit(String _amrfilename);
    
    
    /*************************************************
    AMR音频编码
    输入参数 
    _buffer：原始PCM数据
    返回值
    大于等于0：成功 小于0：失败
    *************************************************/
   public static native int EncodeDo(short[] _buffer);

    
    
    /*************************************************
    释放AMR音频资源
    输入参数 
    返回值
    大于等于0：成功 小于0：失败
    *************************************************/
   public static native int EncodeExit();

    

    /***************************************************************************
    * Name: DecodeAmrFileToWAVEFile
    * 描述: 解码amr 文件，变成 wav格式.
    * 参数: [in] 待解文件
    * 参数: [out] 存放的文件
    * 返回: 是否解码成功
    ******************************************************************************/
   public static native int DecodeAmrFileToWAVEFile(
		   String pchAMRFileName, String pchWAVEFileName);
    

    
    /***************************************************************************
    * Name: EncodeWAVEFileToAMRFile
    * 描述: 把wav文件编成amr文件.
    * 参数: [in] 待转码文件
    * 参数: [out] 已存放的文件
    * 返回: 是否转码成功
    ******************************************************************************/
   public static native int EncodeWAVEFileToAMRFile(
		   String pchWAVEFileName, String pchAMRFileName);

}
