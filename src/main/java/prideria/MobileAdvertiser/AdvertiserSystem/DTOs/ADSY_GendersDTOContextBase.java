/*
 * Gives typed entry points for loading, saving and deleting gender records by wrapping the
 * inherited load, save and delete calls under the module and data unit names set in the
 * constructor. createDTO and createDTOList supply the concrete gender types.
 */
package prideria.MobileAdvertiser.AdvertiserSystem.DTOs;

import android.Base.DTOs.DTOContextBase;

import java.text.ParseException;
import java.util.UUID;

import org.json.JSONException;

public class ADSY_GendersDTOContextBase extends DTOContextBase
{

	public ADSY_GendersDTOContextBase()
	{
		super();
		this.dataUnitName="ADSY_Genders";
		this.moduleName="AdvertiserSystem";
	}

	/**
	 * Casts the inherited load result, so a ClassCastException follows if it is not an
	 * ADSY_GendersDTOList.
	 */
	public ADSY_GendersDTOList loadADSY_GendersDTOList() throws JSONException, ParseException
	{ 
		return (ADSY_GendersDTOList) this.load(); 
	}
		
	@Override
	public ADSY_GendersDTO createDTO()
	{
		return new ADSY_GendersDTO();
	}
	
	@Override
	public ADSY_GendersDTOList createDTOList()
	{
		return new ADSY_GendersDTOList();
	}

	public void saveADSY_GendersDTO(ADSY_GendersDTO adsy_gendersDTO)
	{   
		this.save(adsy_gendersDTO); 
	}

	public void saveADSY_GendersDTOList(ADSY_GendersDTOList adsy_gendersDTOList)
	{   
		this.save(adsy_gendersDTOList); 
	}

	
	public void deleteADSY_GendersDTOList(ADSY_GendersDTOList adsy_gendersDTOList)
	{   
		this.delete(adsy_gendersDTOList); 
	}

	public void deleteADSY_GendersDTO(ADSY_GendersDTO adsy_gendersDTO)
	{   
		this.delete(adsy_gendersDTO); 
	}

	/**
	 * Two overloads let a key be passed as a UUID or as an int; GendersID in ADSY_GendersDTOBase
	 * is an int.
	 */
	public void deleteADSY_GendersDTOByKey(UUID key)
	{   
		this.delete(key); 
	}
	public void deleteADSY_GendersDTOByKey(int key)
	{   
		this.delete(key); 
	}
	
}
